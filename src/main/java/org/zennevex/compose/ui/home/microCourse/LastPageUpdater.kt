/*
 * Receives page indexes and writes, through MicroCourseExamScreen, whether each one is the last
 * index of the model's data source.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamViewModel

/**
 * Updates [LastPageTracker] state with last page information.
 */
internal class LastPageUpdater(
    private val model: MicroCourseExamViewModel,
    private val state: MutableState<Boolean>
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        updateLastPage(value)
    }

    private suspend fun updateLastPage(index: Int) {
        // With five items only index 4 gives true, and an empty source makes the target index -1.
        MicroCourseExamScreen.writeLastPageState(state, index == model.getDataSource().size - 1)
    }
}
