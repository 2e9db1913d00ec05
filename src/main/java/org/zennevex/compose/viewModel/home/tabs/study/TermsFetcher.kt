/*
 * Requests the terms for the selected major's exam type, level and teaching plan and emits the
 * response, successful or not, leaving view-model state untouched.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.Terms

/**
 * 请求当前专业的学期列表并转发结果。
 */
internal class TermsFetcher(
    private val viewModel: StudyDegreeViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResponse<Terms?>>) {
        // Requires majorIndex to be a valid position in majorList when called.
        val result = viewModel.sdykClient.getTerms(
            viewModel.majorList[viewModel.majorIndex.value].examType,
            viewModel.majorList[viewModel.majorIndex.value].level,
            viewModel.majorList[viewModel.majorIndex.value].teachingPlanId
        )
        collector.emit(result)
    }
}
