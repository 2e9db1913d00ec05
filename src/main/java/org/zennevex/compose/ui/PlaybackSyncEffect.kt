package org.zennevex.compose.ui

import android.content.Context
import androidx.compose.runtime.snapshotFlow
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.PlaybackViewModel

/**
 * Reports every change of the player's playing state (the inverse of its pause state) to the model.
 *
 * @param controller The [VideoPlayerController] instance.
 * @param model The [PlaybackViewModel] instance.
 * @param context The [Context] instance.
 */
internal suspend fun syncPlaying(
    controller: VideoPlayerController,
    model: PlaybackViewModel,
    context: Context
) {
    // The pause flag is inverted before deduplication, so the model receives true when playback
    // starts and false when it pauses.
    InvertedFlow(snapshotFlow { isPausedValue(controller) })
        .distinctUntilChanged()
        .collect(MarkPlayingCollector(model, controller, context))
}

private fun isPausedValue(controller: VideoPlayerController): Boolean = controller.isPause().value
