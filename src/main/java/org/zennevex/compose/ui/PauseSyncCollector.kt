/*
 * Sets the controller's pause state to the inverse of each visibility value it receives: true
 * unpauses the player and false pauses it.
 */
package org.zennevex.compose.ui

import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.FlowCollector

internal class PauseSyncCollector(private val controller: VideoPlayerController) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        this.updatePause(value)
    }

    fun PauseSyncCollector.updatePause(visible: Boolean) {
        controller.isPause().value = !visible
    }
}
