/*
 * Takes a registered-course response into the view model. It ends loading and any refresh spinner,
 * then replaces the course list on success or switches to the error screen.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import com.king.ultraswiperefresh.UltraSwipeRefreshState
import org.zennevex.compose.component.ScreenState
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.RegisteredCourse

suspend fun applyRegisteredCourses(
    viewModel: StudyMoocViewModel,
    state: UltraSwipeRefreshState?,
    courses: ApiResponse<RegisteredCourse>,
) {
    viewModel.setScreenState(ScreenState.LOADED)
        state?.isRefreshing = false
    if (courses.isSuccessFul()) {
        // A null payload leaves the list empty.
        viewModel.courses.clear()
        viewModel.courses.addAll(
            courses.data?.data ?: emptyList()
        )
    } else {
        viewModel.setScreenState(ScreenState.ERROR)
    }

}
