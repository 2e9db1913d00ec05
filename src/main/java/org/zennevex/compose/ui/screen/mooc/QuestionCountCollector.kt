/*
 * Receives Exam values from a flow and rewrites a shared SnapshotStateList of label-to-count
 * pairs, one pair per question field of the exam.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.mooc.exam.Exam

internal class QuestionCountCollector(
    private val counts: SnapshotStateList<Pair<String, Int>>
) : FlowCollector<Exam> {
    override suspend fun emit(value: Exam) {
        updateQuestionCounts(value)
    }

    private fun updateQuestionCounts(exam: Exam) {
        // Clearing first makes each exam replace the list rather than add to it, so the list
        // always ends with eight pairs in a fixed order.
        counts.clear()
        counts += listOf(
            "单选题" to exam.singleChoiceQuestion,
            "多选题" to exam.multipleChoiceQuestion,
            "填空题" to exam.fillInQuestion,
            "名词解释题" to exam.explanation,
            "问答题" to exam.questionAnswer,
            "论述题" to exam.discussion,
            "判断题" to exam.judgment,
            "综合题" to exam.comprehensive
        )
    }
}
