/*
 * Collects a Boolean flow and, for each true value, waits on the io dispatcher and then resets
 * progress to zero and shows course selection.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

private class CourseSelectCollector(
    private val progressState: MutableState<Float>,
    private val showCourseSelectState: MutableState<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // False emissions change nothing, and a true one holds emit until the 300 ms reset
        // finishes.
        if (value) {
            withContext(uoocDispatchers.io) {
                resetCourseSelectAfterDelay(
                    progressState = progressState,
                    showCourseSelectState = showCourseSelectState
                )
            }
        }
    }
}
