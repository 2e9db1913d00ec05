/*
 * Stores each emitted player controller in the model's videoController field; every emission
 * overwrites the previously stored reference, so the model keeps only the latest one.
 */
package org.zennevex.compose.ui.screen.mooc

import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.mooc.PloyvPlaybackViewModel

//把VideoPlayerController传给ViewModel
internal class ControllerCollector(
    private val model: PloyvPlaybackViewModel,
) : FlowCollector<VideoPlayerController> {
    override suspend fun emit(value: VideoPlayerController) {
        model.videoController = value
    }
}
