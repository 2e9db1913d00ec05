/*
 * Renders one answer-sheet grid cell by casting the list element at the index to a triple and
 * drawing the screen's AnswerCircle numbered index + 1.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import org.zennevex.compose.models.sdyk.MicroCourseChapter
import org.zennevex.compose.models.sdyk.StudyRecordResult

/**
 *  答题卡项内容提供者：按索引取出元素并绘制对应序号的答题圆圈。
 */
internal class AnswerSheetItemContent(
    private val items: List<Any?>,
    private val screen: MicroCourseExamResultScreen
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        with(scope) {
            @Suppress("UNCHECKED_CAST")
            val payload = items[index] as Triple<Int, MicroCourseChapter.MicroCourseItem, StudyRecordResult.ItemStudyRecordResult>
            screen.AnswerCircle(index + 1, payload)
        }
    }
}
