/*
 * Tests whether a multiple-choice answer contains the option's order and passes that result with
 * the state to setBooleanState, e.g. answer {1, 3} gives true for option 3.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.MutableState
import org.zennevex.compose.viewModel.mooc.exam.Question

internal fun setMultiOptionSelected(
    choice: ExamQuestionSaver.MultipleChoice,
    option: Question.Option,
    state: MutableState<Boolean>,
) {
    val selected = choice.answer.contains(option.order)
    setBooleanState(state = state, value = selected)
}
