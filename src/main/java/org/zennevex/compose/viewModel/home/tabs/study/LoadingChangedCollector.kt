package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.FlowCollector

/**
 * Clears the course list whenever loading turns false.
 */
class LoadingChangedCollector(private val viewModel: StudyMoocViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = onLoadingChanged(value)

    private fun onLoadingChanged(isLoading: Boolean) {
        if (!isLoading) viewModel.courses.clear()
        // Signed in: a list asked for before the session was saved came back refused and empty,
        // so it is asked for again with the session.
        else if (viewModel.courses.isEmpty()) viewModel.refreshCourseFilter()
    }
}
