/*
 * Receives each combined filter list and asks the search view model to refresh the course filter,
 * passing along the toaster and swipe-refresh states it was built with.
 */
package org.zennevex.compose.ui.home.mooc

import com.dokar.sonner.ToasterState
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.mooc.MoocSearchViewModel

class CourseListCollector(
    private val model: MoocSearchViewModel,
    private val toasterState: ToasterState,
    private val refreshState: UltraSwipeRefreshState
) : FlowCollector<List<Any?>> {
    override suspend fun emit(value: List<Any?>) {
        onCourseListChanged(value)
    }

    /**
     * The list's contents are ignored, so any emission triggers the same refresh.
     */
    private fun onCourseListChanged(list: List<Any?>) {
        model.refreshCourseFilter(toasterState, refreshState)
    }
}
