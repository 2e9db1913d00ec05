/*
 * Wraps a position flow and forwards a tick only while the controller reports a positive duration
 * and the video is not settled at its end. The settled test reads the shared paused and seek
 * states, which the collector writes.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlaybackTickFilterFlow(
    private val upstream: Flow<Float>,
    private val controller: VideoPlayerController,
    private val isPausedState: MutableState<Boolean>,
    private val seekState: MutableState<Float>,
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        // Both states are read again on every tick rather than once, so a later change takes
        // effect on the next value.
        upstream.collect { time ->
            // Pass ticks only for a known duration, unless already finished near the end.
            if (controller.duration.value > 0L &&
                (!isPausedState.value || (seekState.value * 1000).toLong() + 1000 < controller.duration.value)
            ) {
                collector.emit(time)
            }
        }
    }
}
