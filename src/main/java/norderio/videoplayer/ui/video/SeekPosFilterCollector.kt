/*
 * Passes a seconds value on only if it is strictly greater than the controller's current seekPos,
 * so a seekPos of 10 drops 10.0.
 */
package norderio.videoplayer.ui.video

import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.FlowCollector

class SeekPosFilterCollector(
    private val collector: FlowCollector<Float>,
    private val controller: VideoPlayerController
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        if (value > controller.seekPos.value.toFloat()) {
            collector.emit(value)
        }
    }
}
