/*
 * Sets the controller's full-screen state to false when it receives false and ignores true, so it
 * can only ever leave full screen.
 */
package org.zennevex.compose.ui

import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.FlowCollector

internal class CollapseFullScreenCollector(
    private val controller: VideoPlayerController
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            controller.isFullScreen.value = false
        }
    }
}
