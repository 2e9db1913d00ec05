/*
 * Adapts a Boolean flow to a controller's pause flag: each emitted value passes through setPaused,
 * which stores its inverse in isPause.
 */
package org.zennevex.compose.ui.home.microCourse

import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.FlowCollector

private class VideoPauseCollector(private val controller: VideoPlayerController) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        setPaused(paused = value)
    }

    // Playback runs while the collected value is true.
    fun setPaused(paused: Boolean) {
        controller.isPause.value = !paused
    }
}
