package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.FlowCollector

/**
 * Clears the course list whenever loading turns false.
 */
class LoadingChangedCollector(private val viewModel: StudyMoocViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = onLoadingChanged(value)

    private fun onLoadingChanged(isLoading: Boolean) {
        if (!isLoading) viewModel.courses.clear()
    }
}
