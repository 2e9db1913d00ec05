/*
 * On each emission, rebuilds the checked state of a multiple-choice item's options from its
 * current answer content.
 */
package org.zennevex.compose.viewModel.home.microCourse

import kotlinx.coroutines.flow.FlowCollector

internal class MultipleChoiceAnswerCollector<T : Int>(private val choice: MicroCourseExamItem.MultipleChoice) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        applySelectedValue(value)
    }

    /**
     * An option is checked when answerContent contains its title; isAnswered becomes true once any
     * option matches and is never cleared here.
     */
    private fun applySelectedValue(value: Int) {
        choice.options.forEach {
            val isChecked = choice.answerContent.contains(it.option.optionTitle)
            if (isChecked) {
                choice.isAnswered = true
            }
            it.isChecked = isChecked
        }
    }
}
