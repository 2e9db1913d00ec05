/*
 * Mirrors whether the model's current page is its last into a Boolean state by handing each
 * changed page index to LastPageUpdater.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamViewModel

internal class LastPageTracker(
    private val model: MicroCourseExamViewModel,
    private val state: MutableState<Boolean>
) {

    /**
     * Suspends while collecting, and equal consecutive indexes are dropped before the updater sees
     * them.
     */
    suspend fun start() {
        snapshotFlow { pageIndexOf(model) }
            .distinctUntilChanged()
            .collect(LastPageUpdater(model, state))
    }

    companion object {
        private fun pageIndexOf(model: MicroCourseExamViewModel): Int =
            model.currentPageIndex
    }
}
