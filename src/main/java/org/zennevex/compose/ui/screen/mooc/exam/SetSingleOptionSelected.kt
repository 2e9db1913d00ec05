/*
 * Tests whether a single-choice answer's value equals the option's order and passes that result
 * with the state to setPickerVisible, e.g. answer 2 gives true for option 2.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.MutableState
import org.zennevex.compose.viewModel.mooc.exam.Question

internal fun setSingleOptionSelected(
    choice: ExamQuestionSaver.SingleChoice,
    option: Question.Option,
    state: MutableState<Boolean>,
) {
    val selected = choice.answer.value == option.order
    setPickerVisible(state = state, value = selected)
}
