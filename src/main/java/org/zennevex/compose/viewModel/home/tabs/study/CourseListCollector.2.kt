package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ApiResponse

internal class CourseListCollector(
    private val downstream: FlowCollector<ApiResponse<*>>,
    private val viewModel: StudyDegreeViewModel
) : FlowCollector<ApiResponse<*>> {
    override suspend fun emit(value: ApiResponse<*>) {
        // A failed response or empty terms list is forwarded unchanged and no course list is
        // fetched.
        if (!value.isSuccessFul() || viewModel.terms.isEmpty()) {
            downstream.emit(value)
            return
        }
        val terms = viewModel.terms
        // An index past the end is reset to 0, for example index 5 with 3 terms.
        if (viewModel.examinationSelectedIndex.value >= terms.size) {
            viewModel.examinationSelectedIndex.value = 0
        }
        // Downstream gets the course list response instead of the incoming one.
        viewModel.sdykClient.getCourseList(
            viewModel.majorList[viewModel.majorIndex.value].examType,
            viewModel.majorList[viewModel.majorIndex.value].level,
            terms.getOrNull(viewModel.examinationSelectedIndex.value)?.termCode ?: "",
            viewModel.majorList[viewModel.majorIndex.value].teachingPlanId
        ).let {
            downstream.emit(it)
        }
    }
}
