/*
 * Marks a true/false option checked when the judgement item's stored answer equals that option's
 * boolean value.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.runtime.MutableState
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamItem

suspend fun judgementAnswerCoroutine(
    correct: Boolean,
    judge: MicroCourseExamItem.Judge,
    state: MutableState<Boolean>
) {
    MicroCourseExamScreen.OptionStateWriters.writeCheckedState(state, judge.answerContent.value == correct)
}
