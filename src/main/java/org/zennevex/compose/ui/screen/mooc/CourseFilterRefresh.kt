/*
 * Binds a view model to a swipe-refresh state, and run passes that state to the model's
 * course-filter refresh.
 */
package org.zennevex.compose.ui.screen.mooc

import com.king.ultraswiperefresh.UltraSwipeRefreshState
import org.zennevex.compose.viewModel.mooc.MoocPmDetailViewModel

private class CourseFilterRefresh(
    private val model: MoocPmDetailViewModel,
    private val state: UltraSwipeRefreshState
) {
    fun run() {
        model.refreshCourseFilter(state)
    }
}
