/*
 * Copies a nullable yes/no answer from a flow onto the two options of a judge item.
 */
package org.zennevex.compose.viewModel.home.microCourse

import kotlinx.coroutines.flow.FlowCollector

internal class JudgeAnswerCollector<T : Boolean?> (private val judge: MicroCourseExamItem.Judge) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        applyJudgement(value)
    }

    /**
     * True checks the first option, false the second, and null clears both; isAnswered is only
     * ever set to true, so a null leaves it as it was.
     */
    private fun applyJudgement(isYes: Boolean?) {
        judge.options[0].isChecked = isYes == true
        judge.options[1].isChecked = isYes == false
        if (judge.options.any { it.isChecked }) {
            judge.isAnswered = true
        }
    }
}
