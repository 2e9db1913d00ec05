/*
 * Collects fullscreen flags and writes the inverse of each into the controller's pause state, so
 * entering fullscreen unpauses the player and leaving it pauses it.
 */
package org.zennevex.compose.ui

import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.FlowCollector

internal class FullscreenCollector(private val controller: VideoPlayerController) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        this.collapseFullScreen(value)
    }

    fun FullscreenCollector.collapseFullScreen(fullscreen: Boolean) {
        controller.isPause().value = !fullscreen
    }
}
