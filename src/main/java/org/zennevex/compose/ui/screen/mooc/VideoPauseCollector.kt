/*
 * Flow collector that copies each received pause value into the controller's isPause state;
 * syncVideoPause feeds it only changed values.
 */
package org.zennevex.compose.ui.screen.mooc

import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.FlowCollector

internal class VideoPauseCollector(
    private val controller: VideoPlayerController
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        updatePauseState(value)
    }

    private fun updatePauseState(value: Boolean) {
        // The incoming value is stored in isPause.
        controller.isPause.value = value
    }
}
