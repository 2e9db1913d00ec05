package org.zennevex.compose.ui.home.microCourse

import kotlinx.coroutines.flow.FlowCollector
import norderio.videoplayer.ui.video.controls.VideoPlayerController

/**
 * Copies each emitted paused flag into the player's pause flag.
 */
internal class PausedCollector(private val controller: VideoPlayerController) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        controller.isPause.value = value
    }
}
