/*
 * Hands a VideoPlayerController to a MoocMarqueeModel: run reads the controller through
 * snapshotFlow and skips repeated references. VideoControllerStoreCollector then writes it into
 * the model, and run suspends while collecting.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.snapshotFlow
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

/**
 * Forwards the video controller into the model.
 */
internal class VideoControllerTask(
    private val controller: VideoPlayerController,
    private val model: MoocMarqueeModel
) {
    suspend fun run() {
        snapshotFlow { controller }
            .distinctUntilChanged()
            .collect(VideoControllerStoreCollector(model))
    }
}
