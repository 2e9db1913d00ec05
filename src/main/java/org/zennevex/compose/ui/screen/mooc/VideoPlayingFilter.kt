/*
 * Wraps a Boolean flow so that each collection routes its values through
 * VideoPlayingFilterCollector. That collector forwards a value when playing is false, or when the
 * duration is positive and seekValue is below it.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoPlayingFilter(
    private val source: Flow<Boolean>,
    private val playing: MutableState<Boolean>,
    private val controller: VideoPlayerController,
    private val seekValue: MutableState<Float>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(VideoPlayingFilterCollector(collector, playing, controller, seekValue))
    }
}
