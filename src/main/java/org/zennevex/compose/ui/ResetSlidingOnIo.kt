/*
 * Runs the sliding reset on Dispatchers.IO and returns only after the reset completes, including
 * its 100 ms delay.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import com.caldevo.picker.view.PlayCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resetSlidingOnIo(
    playback: PlayCallback,
    similarityState: MutableState<Long>
) {
    withContext(Dispatchers.IO) {
        resetSlidingAfterDelay(playback, similarityState)
    }
}
