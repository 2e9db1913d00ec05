/*
 * Shows the unsubmitted-exam alert whenever it receives true, with a confirm button, a cancel
 * button and dismissal on an outside touch, while false values show nothing.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.ui.ButtonAction
import org.zennevex.compose.utils.Navigator

internal class UnsubmittedAlertCollector(
    private val state: AlertProgressState,
    private val screen: MicroCourseExamScreen,
    private val navigator: Navigator
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        showUnsubmittedAlert(value)
    }

    /**
     * The alert does not reset exitDialogShown when it opens; only the dismiss callback does, so a
     * later true can get past the watcher's distinct filter again.
     */
    private suspend fun showUnsubmittedAlert(value: Boolean) {
        if (value) {
            state.show(
                message = "未交卷",
                callback = {
                    dismissAlert(screen, navigator, it)
                },
                confirmButtonConfig = {
                    configureContinueButton(it)
                },
                useCancelButton = true,
                cancelButtonConfig = {
                    configureSkipButton(it)
                },
                cancelWhenTouchOutside = true
            )
        }
    }

    companion object {
        private fun dismissAlert(
            screen: MicroCourseExamScreen,
            navigator: Navigator,
            skip: Boolean
        ) {
            // Clearing the flag on every dismissal lets the next request to show the alert count
            // as a change.
            screen.exitDialogShown.value = false
            // When the callback reports false, the screen is also popped from the navigator, and
            // true only closes the alert.
            if (!skip) {
                navigator.pop()
            }
        }

        private fun configureContinueButton(buttonAction: ButtonAction) {
            buttonAction.apply {
                text = "继续检查"
                textColor = Color(0xFF2080F6)
            }
        }

        private fun configureSkipButton(buttonAction: ButtonAction) {
            buttonAction.apply {
                text = "不做了"
                textColor = Color(0xFF999999)
            }
        }
    }
}
