/*
 * Fetches one more page of registered courses with the view model's current filter keys. It ends
 * the load-more indicator whatever the outcome, and appends results only on success.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import com.king.ultraswiperefresh.UltraSwipeRefreshState
import org.zennevex.compose.models.RegisteredCourse

suspend fun loadMoreCourses(
    viewModel: StudyMoocViewModel,
    page: Int,
    state: UltraSwipeRefreshState,
) {
    val resp = viewModel.client.getRegisteredCourse(
        type = viewModel.courseStatusKey,
        learn_status = viewModel.learnFilterKey,
        page = page
    )
    state.isLoading = false
    if (resp.isSuccessFul()) {
        viewModel.courses.addAll(resp.data?.data ?: emptyList())
    }
}
