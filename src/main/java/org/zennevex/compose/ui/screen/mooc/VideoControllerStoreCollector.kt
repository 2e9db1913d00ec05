/*
 * The collecting end of VideoControllerTask: each emitted VideoPlayerController is assigned to the
 * model's videoController, replacing any earlier one.
 */
package org.zennevex.compose.ui.screen.mooc

import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

/**
 * Stores each collected video player controller in the model.
 */
internal class VideoControllerStoreCollector(
    private val model: MoocMarqueeModel
) : FlowCollector<VideoPlayerController> {
    override suspend fun emit(value: VideoPlayerController) {
        model.videoController = value
    }
}
