/*
 * Wraps a response flow so that each collection collects the source once and passes every upstream
 * response through a CourseListRequestCollector.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ApiResponse

internal class CourseListFlow(
    private val source: Flow<ApiResponse<*>>,
    private val viewModel: StudyDegreeViewModel,
) : Flow<ApiResponse<*>> {
    override suspend fun collect(collector: FlowCollector<ApiResponse<*>>) {
        // A new collector is built per collect call, so concurrent collections do not share one.
        source.collect(CourseListRequestCollector(collector, viewModel))
    }
}
