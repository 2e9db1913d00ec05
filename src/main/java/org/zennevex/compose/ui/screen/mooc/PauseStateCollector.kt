/*
 * Writes the inverse of each emitted Boolean into the controller's isPause state, so emitting true
 * sets isPause to false.
 */
package org.zennevex.compose.ui.screen.mooc

import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.FlowCollector

internal class PauseStateCollector(
    private val controller: VideoPlayerController,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        controller.isPause.value = !value
    }
}
