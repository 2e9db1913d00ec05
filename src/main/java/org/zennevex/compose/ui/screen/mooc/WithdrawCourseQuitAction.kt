/*
 * Runs the final step of withdrawing from a course. It checks that the user has agreed and has
 * entered a verification code, and shows a toast and stops at the first check that fails. If both
 * pass, it asks for confirmation, and only a positive answer calls quitCourse.
 */
package org.zennevex.compose.ui.screen.mooc

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.mooc.WithdrawCourseViewModel

internal class WithdrawCourseQuitAction(
    private val model: WithdrawCourseViewModel,
    private val toaster: ToasterState,
    private val alertState: AlertProgressState,
    private val navigator: Navigator
) {
    /**
     * Runs on the io dispatcher, so the toasts and the alert are triggered from that context.
     */
    suspend operator fun invoke() = withContext(uoocDispatchers.io) {
        if (!model.isAgreed) {
            toaster.showToast("需先勾选同意")
            return@withContext
        }
        // The code's length is counted: five characters stops here, while six or more pass on to
        // the confirmation step.
        if (model.verificationCode.value.text.length < 6) {
            toaster.showToast("请输入6位验证码")
            return@withContext
        }
        alertState.showSimpleAlert(
            "退课中，退课后将无法恢复，是否继续？",
            callback = {
                if (it) {
                    // quitCourse receives the toaster and a block that calls popUntilNotInPaths
                    // with these three screen paths.
                    model.quitCourse(toaster) {
                        navigator.popUntilNotInPaths(
                            listOf(
                                "mooc_index",
                                "withdraw_course",
                                "common_webview"
                            )
                        )
                    }
                }
            }
        )
    }
}
