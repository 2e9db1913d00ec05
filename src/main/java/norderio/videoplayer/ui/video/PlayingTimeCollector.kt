package norderio.videoplayer.ui.video

import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.FlowCollector

/**
 * Last stage of the playing time sync: the playing time (seconds) becomes the controller's seek
 * position, so seekPos follows playback.
 */
class PlayingTimeCollector(
    private val controller: VideoPlayerController
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        controller.seekPos.value = value
    }
}
