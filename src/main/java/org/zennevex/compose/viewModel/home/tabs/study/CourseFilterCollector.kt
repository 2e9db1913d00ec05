/*
 * Stores each emitted tag pair as the course status and learn filter keys, empties the list, then
 * asks the view model to reload.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.FlowCollector

class CourseFilterCollector(
    private val viewModel: StudyMoocViewModel
) : FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        viewModel.courseStatusKey = value.first
        viewModel.learnFilterKey = value.second
        viewModel.courses.clear()
        viewModel.refreshCourseFilter()
    }
}
