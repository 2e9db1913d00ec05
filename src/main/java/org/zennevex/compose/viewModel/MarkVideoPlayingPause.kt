/*
 * Records a "pause" event using the later of the stamp and the current progress. Unlike start and
 * mark, it runs on the caller's dispatcher.
 */
package org.zennevex.compose.viewModel

import android.content.Context
import kotlin.math.max

suspend fun markVideoPlayingPause(
    model: PlaybackViewModel,
    stamp: Float,
    progress: Float,
    context: Context
) {
    val currentStamp = max(stamp, model.progress.value.value.toFloat())

    // Update the record
    model.updateViewRecord("pause", currentStamp, progress, context)
}
