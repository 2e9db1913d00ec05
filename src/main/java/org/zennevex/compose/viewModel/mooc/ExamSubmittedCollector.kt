/*
 * Reloads course learn data and then course progress on the view model whenever an exam-submitted
 * event names the course the model is showing.
 */
package org.zennevex.compose.viewModel.mooc

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.utils.DataRefreshEvent

// 监听考试提交事件，刷新课程数据
internal class ExamSubmittedCollector(private val model: MoocIndexViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any other value type makes this cast throw, so this collector must sit behind an
        // ExamSubmitted filter.
        handleExamSubmitted(value as DataRefreshEvent.ExamSubmitted)
    }

    suspend fun handleExamSubmitted(event: DataRefreshEvent.ExamSubmitted) {
        if (event.courseId == model.cid) {
            println(" MoocIndexViewModel: 收到考试提交事件，刷新课程数据 courseId=${event.courseId}")
            model.refreshCourseLearn()
            model.loadCourseProgress()
        }
    }
}
