/*
 * Records a "mark" playback event on the IO dispatcher and never stores a stamp earlier than the
 * model's current progress.
 */
package org.zennevex.compose.viewModel

import android.content.Context
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import kotlin.math.max

suspend fun markVideoPlayingMark(
    model: PlaybackViewModel,
    stamp: Float,
    orientation: Int,
    context: Context,
    noAction: () -> Unit
) {
    withContext(uoocDispatchers.io) {
        // For example, a stamp of 30 with progress 45 records 45. The orientation is passed in the
        // slot where the other events pass progress.
        val currentStamp = max(stamp, model.progress.value.value.toFloat())

        // Update the record
        model.updateViewRecord("mark", currentStamp, orientation.toFloat(), context, noAction)
    }
}
