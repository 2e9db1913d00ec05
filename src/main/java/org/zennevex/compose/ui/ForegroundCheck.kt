/*
 * Sets the Boolean state to false only when the player is not paused and the model reports it is
 * not in the foreground; otherwise the state is left unchanged.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import org.zennevex.compose.viewModel.PlaybackViewModel

internal fun checkForeground(
    controller: VideoPlayerController,
    model: PlaybackViewModel,
    state: MutableState<Boolean>
) {
    if (!controller.isPause.value) {
        if (!model.isInForeground) {
            state.value = false
        }
    }
}
