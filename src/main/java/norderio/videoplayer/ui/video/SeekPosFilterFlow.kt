/*
 * Wraps a Float seconds flow so that each collection drops values that are not past the
 * controller's seekPos at the moment they arrive.
 */
package norderio.videoplayer.ui.video

import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SeekPosFilterFlow(
    private val source: Flow<Float>,
    private val controller: VideoPlayerController
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        source.collect(
            SeekPosFilterCollector(
                collector = collector,
                controller = controller
            )
        )
    }
}
