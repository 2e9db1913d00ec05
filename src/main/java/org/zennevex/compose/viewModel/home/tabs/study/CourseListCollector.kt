package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.component.ScreenState
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.LiveCourse

/**
 * Writes each course-list response into the view model: success replaces the whole list, failure
 * leaves the old list and only sets the error state.
 */
class CourseListCollector(private val model: StudyDegreeViewModel) : FlowCollector<ApiResponse<*>> {
    override suspend fun emit(value: ApiResponse<*>) {
        if (value.isSuccessFul) {
            model.screenState = ScreenState.LOADED
            // A payload that is not LiveCourse yields an empty list rather than a crash.
            val courseList = (value.data as? LiveCourse)?.courses ?: emptyList()
            model.courseList.clear()
            model.courseList.addAll(courseList)
        } else {
            model.screenState = ScreenState.ERROR
            println("获取课程列表失败" + value.msg)
        }
    }
}
