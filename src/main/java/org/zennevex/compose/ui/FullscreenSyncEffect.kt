/*
 * Watches the model's fullscreen value through a snapshot flow and hands each distinct value to a
 * FullscreenCollector, which unpauses or pauses the player to match. The call suspends until its
 * coroutine is cancelled.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.snapshotFlow
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.PlaybackViewModel

internal suspend fun syncFullscreen(
    model: PlaybackViewModel,
    controller: VideoPlayerController
) {
    // Repeats are dropped so pause is written only when fullscreen actually flips.
    snapshotFlow { isFullscreen(model) }
        .distinctUntilChanged()
        .collect(FullscreenCollector(controller))
}

private fun isFullscreen(model: PlaybackViewModel): Boolean = model.isFullscreen.value
