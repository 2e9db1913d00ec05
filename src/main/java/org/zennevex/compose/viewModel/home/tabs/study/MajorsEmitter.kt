/*
 * Fetches majors through the view model's client and emits that single response, unchecked, to the
 * collector.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ApiResponse

internal suspend fun FlowCollector<ApiResponse<*>>.emitMajors(viewModel: StudyDegreeViewModel) {
    val list = viewModel.sdykClient.getMajors()
    emit(list)
}
