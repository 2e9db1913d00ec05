/*
 * Watches the view model's sign-in, rule and course state and, once first sign-in is done but the
 * rule is not, decides whether the rule pop-up shows; it suspends until cancelled.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import org.zennevex.compose.models.CourseLearn
import org.zennevex.compose.models.CourseProgress
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel

suspend fun collectRuleState(model: MoocIndexViewModel) {
    // combine emits only after every flow has a value, so nothing happens until courseLearn and
    // progressData are non-null; progress only gates emission.
    combine(
        snapshotFlow { model.needShowingFirstSignin }.distinctUntilChanged(),
        snapshotFlow { model.firstSigninCompleted }.distinctUntilChanged(),
        snapshotFlow { model.firstRuleCompleted }.distinctUntilChanged(),
        snapshotFlow { model.courseLearn.value }.filterNotNull().distinctUntilChanged(),
        snapshotFlow { model.progressData.value }.filterNotNull()
            .distinctUntilChanged { old, new -> old.compareTo(new) == 0 }
    ) { needShowingFirstSingin, firstSinginCompleted, firstRuleCompleted, learnInfo, _progress ->
        if (!needShowingFirstSingin && firstSinginCompleted && !firstRuleCompleted) {
            learnInfo to _progress
        } else {
            // Null results are dropped by filterNotNull, so collect runs only in the qualifying
            // state.
            null
        }
    }.filterNotNull().collect { (learnInfo, _) ->
        if (model.socialOpenCourse) {
            // 社会开放课程
            model.needShowingRule = false
            // Marking the rule completed makes the condition false, so later emissions stop
            // reaching collect.
            model.firstRuleCompleted = true
        } else {
            // Otherwise visibility follows the course's popUpWin flag.
            model.needShowingRule = learnInfo.popUpWin
        }
    }
}
