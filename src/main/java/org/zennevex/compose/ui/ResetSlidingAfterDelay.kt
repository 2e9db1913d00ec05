/*
 * Ends sliding on the playback callback first, then after 100 ms stores -1L in the state.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import com.caldevo.picker.view.PlayCallback
import kotlinx.coroutines.delay

internal suspend fun resetSlidingAfterDelay(
    playback: PlayCallback,
    similarityState: MutableState<Long>
) {
    playback.onChangeSliding(false)
    delay(100)
    similarityState.value = -1L
}
