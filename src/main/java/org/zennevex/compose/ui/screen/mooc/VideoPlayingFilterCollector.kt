package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.FlowCollector

class VideoPlayingFilterCollector(
    private val collector: FlowCollector<Boolean>,
    private val playing: MutableState<Boolean>,
    private val controller: VideoPlayerController,
    private val seekValue: MutableState<Float>,
) : FlowCollector<Boolean> {

    /**
     * While playing is false, every value passes through regardless of duration.
     */
    override suspend fun emit(value: Boolean) {
        // Pass values on unless playback is marked and the position is no longer inside a known duration
        if (!playing.value || (controller.duration.value.toLong() > 0) && (seekValue.value < controller.duration.value.toLong())) {
            collector.emit(value)
        }
    }
}
