/*
 * Applies a single-choice answer from a flow to a choice item, checking only the option whose
 * title matches it.
 */
package org.zennevex.compose.viewModel.home.microCourse

import kotlinx.coroutines.flow.FlowCollector

internal class SingleChoiceAnswerCollector<T : String?>(private val choice: MicroCourseExamItem.SingleChoice) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        applyAnswer(value)
    }

    private suspend fun applyAnswer(value: String?) {
        println("Answer changed to: $value")
        choice.options.forEach {
            // Matching uses exact equality, so a null or unmatched value unchecks every option and
            // leaves isAnswered unchanged.
            val isChecked = it.option.optionTitle == value
            if (isChecked) {
                choice.isAnswered = true
            }
            it.isChecked = isChecked
        }
    }
}
