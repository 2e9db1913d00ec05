package org.zennevex.compose.utils

/**
 * 数据刷新事件
 */
sealed class DataRefreshEvent {
    /**
     * 专业切换事件
     */
    data class MajorChanged(val majorId: Int) : DataRefreshEvent()

    /**
     * 课程任务进度更新事件
     */
    data class CourseProgressChanged(
        val courseId: Int,
        val taskId: Int? = null  // 可选
    ) : DataRefreshEvent()

    /**
     * 作业提交事件
     */
    data class HomeworkSubmitted(
        val courseId: Int,
        val homeworkId: Int
    ) : DataRefreshEvent()

    /**
     * 考试提交事件
     */
    data class ExamSubmitted(
        val courseId: Int,
        val taskId: Int
    ) : DataRefreshEvent()

    /**
     * 微课题考试提交完成事件
     */
    data class MicroCourseExamSubmitted(
        val microCourseChapterId: Int
    ) : DataRefreshEvent()
}
