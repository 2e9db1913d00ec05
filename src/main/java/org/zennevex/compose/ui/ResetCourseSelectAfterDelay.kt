/*
 * Waits 300 ms, then sets progress to zero before showing course selection, in that order.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun resetCourseSelectAfterDelay(
    progressState: MutableState<Float>,
    showCourseSelectState: MutableState<Boolean>
) {
    delay(300)
    progressState.value = 0f
    showCourseSelectState.value = true
}
