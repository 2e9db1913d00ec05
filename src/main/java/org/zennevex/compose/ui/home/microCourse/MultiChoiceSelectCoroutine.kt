/*
 * Sets a multiple-choice option's selected flag to whether the item's answer content contains that
 * option's title, through the screen's option state writer.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.runtime.MutableState
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamItem

suspend fun multiChoiceSelectCoroutine(
    multipleChoice: MicroCourseExamItem.MultipleChoice,
    option: MicroCourseExamItem.Option,
    state: MutableState<Boolean>
) {
    MicroCourseExamScreen.OptionStateWriters.writeSelectedState(
        state,
        multipleChoice.answerContent.contains(option.option.optionTitle)
    )
}
