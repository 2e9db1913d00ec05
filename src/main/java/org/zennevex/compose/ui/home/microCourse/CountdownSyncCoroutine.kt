/*
 * Formats a seconds count from Compose state as a clock string, rewriting the text state only when
 * the seconds value actually changes.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.utils.padding

suspend fun countdownSyncCoroutine(
    secondsState: State<Int>,
    text: MutableState<String>
) {
    snapshotFlow { getCurrentSeconds(secondsState) }.distinctUntilChanged().collect {
        // For example, 3725 gives hour 1, minute 2, second 5; when hour is 0, only minutes and
        // seconds are written.
        val hour = it / 3600
        val minute = it % 3600 / 60
        val second = it % 60
        MicroCourseExamScreen.writeStringState(text, if (hour > 0) {
            "${padding(hour)}:${padding(minute)}:${padding(second)}"
        } else {
            "${padding(minute)}:${padding(second)}"
        })
    }
}

private fun getCurrentSeconds(state: State<Int>) = state.value
