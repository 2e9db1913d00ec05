/*
 * Sets one single-choice option's selected flag to whether the item's chosen answer equals that
 * option's title.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.runtime.MutableState
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamItem

suspend fun singleChoiceSelectCoroutine(
    singleChoice: MicroCourseExamItem.SingleChoice,
    position: Int,
    state: MutableState<Boolean>
) {
    // position must be a valid index into options, or this lookup throws.
    singleChoice.options[position].apply {
        MicroCourseExamScreen.OptionStateWriters.writeSingleSelectedState(
            state,
            singleChoice.answerContent.value == option.optionTitle
        )
    }
}
