/*
 * Two collector stages for the course list: CourseListRequestCollector turns an upstream response
 * into a course-list request for the selected major and term, and CourseListCollector applies the
 * final response to the view model's screen state and course list.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.component.ScreenState
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.LiveCourse

class CourseListCollector(private val model: StudyDegreeViewModel) : FlowCollector<ApiResponse<*>> {
    override suspend fun emit(value: ApiResponse<*>) {
        if (value.isSuccessFul) {
            model.screenState = ScreenState.LOADED
            val courseList = (value.data as? LiveCourse)?.courses ?: emptyList()
            // Clearing first replaces the list rather than appending to it; a payload that is not
            // a LiveCourse leaves the list empty.
            model.courseList.clear()
            model.courseList.addAll(courseList)
        } else {
            model.screenState = ScreenState.ERROR
            println("获取课程列表失败" + value.msg)
        }
    }
}

internal class CourseListRequestCollector(
    private val downstream: FlowCollector<ApiResponse<*>>,
    private val viewModel: StudyDegreeViewModel
) : FlowCollector<ApiResponse<*>> {
    override suspend fun emit(value: ApiResponse<*>) {
        // Failures, and successes arriving while no terms are loaded, go downstream unchanged and
        // trigger no request.
        if (!value.isSuccessFul() || viewModel.terms.isEmpty()) {
            downstream.emit(value)
            return
        }
        val terms = viewModel.terms
        // An out-of-range term index is reset to the first term before it is read below.
        if (viewModel.examinationSelectedIndex.value >= terms.size) {
            viewModel.examinationSelectedIndex.value = 0
        }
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
