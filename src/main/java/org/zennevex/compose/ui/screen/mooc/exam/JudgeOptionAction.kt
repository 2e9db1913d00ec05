/*
 * Sets a boolean state to whether the judge question's saved answer equals this option's order,
 * marking this option as chosen.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.MutableState
import org.zennevex.compose.viewModel.mooc.exam.Question

//单个判断题的副作用
internal class JudgeOptionAction(
    private val judge: ExamQuestionSaver.Judge,
    private val option: Question.Option,
    private val state: MutableState<Boolean>
) {
    fun invoke() {
        state.value = judge.answer.value == option.order
    }
}
