package com.syvonix.lib.applet.media.video

/*
 * Callbacks a player of the player service raises to the page side; each Listener is what a page
 * side object implements and registers on the player.
 */

interface StateChangeCallback {
    fun onStateChanged(p: VideoPlayer?, state: Int)

    interface Listener : StateChangeCallback
}

interface PositionChangeCallback {
    fun onProgress(p: VideoPlayer?, position: Int, duration: Int)

    interface Listener : PositionChangeCallback
}

interface BackgroundPlaybackListener {
    fun onBackgroundPlayback(p: VideoPlayer?, isInBackgroundPlayback: Boolean)

    interface Listener : BackgroundPlaybackListener
}

interface PreparedListener {
    fun onPrepared(p: VideoPlayer?)

    interface Listener : PreparedListener
}

interface InfoListener {
    fun onInfo(p: VideoPlayer?, what: Int, extra: Int): Boolean

    interface Listener : InfoListener
}

interface BufferingUpdateListener {
    fun onBufferUpdate(p: VideoPlayer?, percent: Int)

    interface Listener : BufferingUpdateListener
}

interface SeekCompleteListener {
    fun onSeeked(p: VideoPlayer?)

    interface Listener : SeekCompleteListener
}

interface CompletionListener {
    fun onCompletion(p: VideoPlayer?)

    interface Listener : CompletionListener
}

interface ErrorListener {
    fun onError(p: VideoPlayer?, what: Int, extra: Int): Boolean

    interface Listener : ErrorListener
}

/** Told once when the player it was passed to has prepared its source. */
interface PreparedCallback {
    fun onPrepared()
}
