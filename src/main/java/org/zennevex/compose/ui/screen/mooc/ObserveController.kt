/*
 * Passes the player controller to the model through a flow. The block reads no snapshot state, so
 * it emits once and then suspends until cancelled.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.snapshotFlow
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.mooc.PloyvPlaybackViewModel

suspend fun observeController(
    controller: VideoPlayerController,
    model: PloyvPlaybackViewModel
) {
    snapshotFlow { controller }
        .distinctUntilChanged()
        .collect(ControllerCollector(model))
}
