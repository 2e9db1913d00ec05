/*
 * Handles a selection at index: it always hides the pop-up, and only index 0 navigates to
 * withdraw_course with course names and cid.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import com.zennevex.annotation.BasicParams
import org.zennevex.compose.models.CourseLearn
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel

private class WithdrawCourseAction(
    private val model: MoocIndexViewModel,
    private val index: Int,
    private val learnState: MutableState<CourseLearn?>,
    private val navigator: Navigator
) : () -> Unit {

    override fun invoke() {
        model.isShowingPopup = false
        if (index == 0) {
            // Throws if learnState is still null when index 0 is chosen.
            val learn = learnState.value!!
            navigator.navigateByPath(
                "withdraw_course",
                BasicParams.of(
                    "course" to learn.parentName,
                    "period" to learn.courseName,
                    "cid" to model.cid
                )
            )
        }
    }

}
