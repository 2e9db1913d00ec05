/*
 * Routes the calls a web page makes through CommonWebviewModel's JS bridge to native actions:
 * login, certification, app update, going back, and joining a course. register() installs the
 * callback, and handleJsMethod then dispatches each call on its JsMethod and its untyped payload.
 * Joining runs as a chain: login check, status check, course-cycle check (only when join is true),
 * an optional confirm dialog, then either the join API or the email-binding prompt, ending in
 * opening the course or reloading the page. progressState is shown and dismissed around each async
 * model call. socialJoinState holds the confirm dialog until an action clears it, and
 * webViewNavigator reloads the page or sends it JavaScript.
 */
package org.zennevex.compose.ui.home.mooc

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.dokar.sonner.ToasterState
import com.multiplatform.webview.web.WebViewNavigator
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ScreenResult

import kotlin.text.toIntOrNull

import org.zennevex.compose.base.IntentLauncherProvider
import org.zennevex.compose.models.InvokeLogin
import org.zennevex.compose.models.JoinCourse
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.ui.ButtonAction
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel

/**
 * Keeps no state of its own; everything it changes lives in the passed-in objects (loginState,
 * socialJoinState, progress and alert states), so the caller owns and observes it.
 */
internal class CommonWebviewCallbackRegistrar(
    private val model: CommonWebviewModel,
    private val navigator: Navigator,
    private val context: Context,
    private val launcher: StorageLauncher?,
    private val provider: IntentLauncherProvider,
    private val toaster: ToasterState,
    private val progressState: ProgressState,
    private val alertState: AlertProgressState,
    private val loginState: MutableState<Boolean>,
    private val webViewNavigator: WebViewNavigator,
    private val socialJoinState: MutableState<SocialJoinDialogState?>,
) {

    fun register() {
        // Only the second element of the pair reaches handleJsMethod; the first is ignored.
        model.setCallback { method, pair ->
            handleJsMethod(method, pair.second)
        }
    }

    private fun handleJsMethod(method: CommonWebviewModel.Companion.JsMethod, data: Any?) {
        when (method) {
            // This branch only flips loginState to true; the payload is not read.
            CommonWebviewModel.Companion.JsMethod.registerKeyboardHeight -> {
                loginState.value = true
            }
            CommonWebviewModel.Companion.JsMethod.invokeAppLogin -> {
                // After login the page reloads only if the payload is an InvokeLogin that asks for
                // a refresh.
                navigator.pushForResult("login") { result ->
                    reloadAfterLogin(data, result)
                }
            }
            CommonWebviewModel.Companion.JsMethod.openCertification -> {
                navigator.navigateByPath("certification")
            }
            CommonWebviewModel.Companion.JsMethod.openAppUpdate -> {
                // All UI handles are passed through so the model can show progress and toasts
                // during the update.
                model.openAppUpdate(context, launcher, provider, toaster, progressState)
            }
            CommonWebviewModel.Companion.JsMethod.joinCourse -> {
                // A payload of any other type is ignored with no message.
                if (data is JoinCourse) {
                    if (model.rootModel.isLogin()) {
                        // Status 20 blocks joining with a tip; joinAfterLogin repeats the same
                        // check.
                        if (model.identifyStatus == 20) {
                            alertState.showTips(
                                message = "账号已被冻结，无法操作！",
                            )
                        } else {
                            checkCycleAndJoin(data)
                        }
                    } else {
                        // When not logged in, the join resumes only after the login screen returns
                        // a result.
                        navigator.pushForResult("login") { result ->
                            joinAfterLogin(data, result)
                        }
                    }
                }
            }
            CommonWebviewModel.Companion.JsMethod.jsCallOc -> {
                println("🚀 CommonWebviewScreen: mCallback jsCallOc被调用，数据=${data}")
                println("🚀 CommonWebviewScreen: 这里应该只pop，不设置结果")
                // 这种情况只用去pop，不需要设置结果
                navigator.pop()
            }
            CommonWebviewModel.Companion.JsMethod.shouldlogin -> {
                // Unlike invokeAppLogin, this reloads after any successful login, whatever the
                // payload.
                navigator.pushForResult("login") { result ->
                    reloadOnResult(result)
                }
            }
            // These two answer the page through the bridge callback in the model and never reach
            // this callback.
            CommonWebviewModel.Companion.JsMethod.getAppVersion,
            CommonWebviewModel.Companion.JsMethod.getNavigationBarHeight -> Unit
        }
    }

    private fun reloadAfterLogin(data: Any?, result: ScreenResult) {
        // Both Success and Data count as a completed login; any other result leaves the page as it
        // is.
        val optNeedReload = result is ScreenResult.Success ||
                result is ScreenResult.Data
        if (optNeedReload) {
            if (data is InvokeLogin) {
                if (data.isRefresh) {
                    webViewNavigator.reload()
                }
            }
        }
    }

    private fun joinAfterLogin(data: Any?, result: ScreenResult) {
        // Runs after the login screen returns, so identifyStatus is read only once the user is
        // logged in.
        val optNeedJoin = result is ScreenResult.Success
                || result is ScreenResult.Data
        if (optNeedJoin) {
            if (model.identifyStatus == 20) {
                alertState.showTips(
                    message = "账号已被冻结，无法操作！",
                )
            } else {
                checkCycleAndJoin(data)
            }
        }
    }

    private fun reloadOnResult(result: ScreenResult) {
        if (result is ScreenResult.Success || result is ScreenResult.Data) {
            webViewNavigator.reload()
        }
    }

    private fun checkCycleAndJoin(data: Any?) {
        // Callers pass only the payload already checked as JoinCourse in handleJsMethod; any other
        // type would throw ClassCastException here.
        val joinCourse = data as JoinCourse
        if (joinCourse.join) {
            // 只有调用加入课程API时才需要校验课程周期
            progressState.show("正在确认课程周期")
            // The cycle check reads the course id from the page's address (".../id/<cid>").
            model.checkOpenCourseCycle(model.courseUrl) { open, msg ->
                progressState.dismiss()
                // open has three states: null means the lookup failed (toast, no join), true means
                // the course is running so the user confirms first with msg as the dialog title,
                // and false goes straight on to the join.
                when (open) {
                    null -> toaster.showToast("课程周期信息获取失败，请稍后重试")
                    true -> showSocialJoinDialog(data, msg)
                    false -> joinOrCheckEmail(data)
                }
            }
        } else {
            // With join false the cycle check is skipped and only the email step runs.
            joinOrCheckEmail(data)
        }
    }

    /**
     * 开课中课程展示确认弹窗
     */
    private fun showSocialJoinDialog(data: Any?, message: String) {
        // Setting the state shows the dialog; each action sets it back to null before acting, so
        // the dialog closes first. onCertification stays null for certified students.
        socialJoinState.value = SocialJoinDialogState(
                cycleTitle = message,
                onConfirm = {
                    socialJoinState.value = null
                    joinOrCheckEmail(data)
                },
                onCertification = if (model.isStudentCertified) {
                    null
                } else {
                    {
                        socialJoinState.value = null
                        navigator.navigateByPath("certification")
                    }
                },
            )
    }

    private fun joinOrCheckEmail(data: Any?) {
        val joinCourse = data as JoinCourse
        // join true calls the join API; join false only checks email binding and then opens the
        // course.
        if (joinCourse.join) {
            progressState.show("正在加入课程")
            model.joinCourse(joinCourse) { success, code, msg, joinNeedEmail ->
                handleJoinResult(data, success, code, msg, joinNeedEmail)
            }
        } else {
            progressState.dismiss()
            // A failed check still opens the course after showing msg; only a successful check
            // that needs binding prompts the user.
            model.checkEmail(toaster) { checkResult, needBindEmail, msg ->
                if (!checkResult) {
                    toaster.showToast(msg)
                    openCourse(data)
                } else if (!needBindEmail) {
                    openCourse(data)
                } else {
                    alertState.show(
                        msg = "担心收不到课程通知？\n绑定邮箱账号，及时接收课程通知！",
                        callback = { confirm ->
                            if (confirm) {
                                // Every result of the bind screen, success or not, ends by opening
                                // the course.
                                navigator.pushForResult("email_bind") { result ->
                                    when (result) {
                                        is ScreenResult.Success -> {
                                            // 绑定成功，执行回调
                                            openCourse(data)
                                        }

                                        else -> {
                                            openCourse(data)
                                        }
                                    }
                                }
                            } else {
                                // Declining also opens the course, so the prompt never blocks
                                // entry.
                                openCourse(data)
                            }
                        },
                        buttonStyle = {
                            styleBindNowAction(this)
                        },
                        backAllow = false,
                        showCancel = true,
                        buttonStyle2 = {
                            styleUnbindAction(this)
                        },
                    )
                }
            }
        }
    }

    private fun openCourse(data: Any?) {
        // A non-numeric cid becomes -1. For example "abc" and "0" both reload the page, while "42"
        // opens mooc_index with cid 42.
        val cid = (data as JoinCourse).selectCid.toIntOrNull() ?: -1
        if (cid <= 0) {
            webViewNavigator.reload()
        } else {
            navigator.navigateByPath(
                targetPath = "mooc_index",
                params = BasicParams.of("cid" to cid),
            )
        }
    }

    private fun handleJoinResult(
        data: Any?,
        success: Boolean,
        code: Int,
        msg: String,
        joinNeedEmail: Boolean,
    ) {
        // Dismissed first so that the progress shown by joinOrCheckEmail ends on every outcome.
        progressState.dismiss()
        // On success the cid is escaped before it goes into the joinResponse literal (a'b is sent
        // as a\'b), so a quote cannot end the string early.
        if (success) {
            toaster.showToast(msg)
            // 通知页面加入成功
            webViewNavigator.evaluateJavaScript(
                "joinResponse(true,'${escapeForJs((data as JoinCourse).selectCid)}')"
            )
            // Only when joinNeedEmail is true does the course open right away; otherwise the user
            // stays on the page.
            if (joinNeedEmail) {
                openCourse(data)
            }
        } else {
            // Code 103 asks the user to certify as a student; any other failure only shows msg.
            if (code == 103) {
                alertState.show(
                    msg = "您所选的课程为学分课，\n需要认证为在校学生后才可以学习",
                    callback = { confirm ->
                        if (confirm) {
                            navigator.navigateByPath("certification")
                        }
                    },
                    buttonStyle = {
                        styleCertifyAction(this)
                    },
                    backAllow = false,
                    showCancel = true,
                )
            } else {
                toaster.showToast(msg)
            }
        }
    }

    /** Escapes [text] for a single-quoted JavaScript string literal. */
    private fun escapeForJs(text: String): String =
        text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")

    /** 绑定邮箱按钮样式 */
    private fun styleBindNowAction(action: ButtonAction) {
        // Mutates the ButtonAction receiver passed to buttonStyle; the colour is an opaque ARGB
        // long shared with the certify button.
        action.text = "立即绑定"
        action.textColor = Color(0xFF006FFFL)
        action.fontSize = 16.sp
    }

    /** 暂不绑定按钮样式 */
    private fun styleUnbindAction(action: ButtonAction) {
        action.text = "暂不绑定"
        action.textColor = Color(0xFF999999L)
        action.fontSize = 16.sp
    }

    /** 认证提示按钮样式 */
    private fun styleCertifyAction(action: ButtonAction) {
        action.text = "去认证"
        action.textColor = Color(0xFF006FFFL)
        action.fontSize = 16.sp
    }

}
