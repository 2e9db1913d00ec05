/*
 * Records a "start" event on the IO dispatcher. The stamp comes from the player's current time
 * rather than from the caller.
 */
package org.zennevex.compose.viewModel

import android.content.Context
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import kotlin.math.max

suspend fun markVideoPlayingStart(
    videoPlayerController: VideoPlayerController,
    model: PlaybackViewModel,
    progress: Float,
    context: Context
) {
    withContext(uoocDispatchers.io) {
        // Player time is divided by 1000, so 12500 becomes 12.5.
        val startTimeStamp = videoPlayerController.currentPlayingTime.value.toFloat() / 1000

        // Clamping means a start is never recorded earlier than the saved progress.
        val currentStartTimeStamp = max(startTimeStamp, model.progress.value.value.toFloat())

        // Update the record
        model.updateViewRecord("start", currentStartTimeStamp, progress, context)
    }
}
