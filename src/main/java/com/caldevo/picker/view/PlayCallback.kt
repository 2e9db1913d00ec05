package com.caldevo.picker.view

/**
 * What the picker's video preview asks of its player: start, pause, and whether the user is
 * dragging the progress bar (while sliding, the progress is not updated from the player).
 */
interface PlayCallback {
    fun play()

    fun pause()

    fun onChangeSliding(sliding: Boolean)
}
