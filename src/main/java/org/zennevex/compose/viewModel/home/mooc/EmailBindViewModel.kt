package org.zennevex.compose.viewModel.home.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.dokar.sonner.ToasterState
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.showToast

class EmailBindViewModel : BasicViewModel() {

    private val scope: CoroutineScope = get()

    private val client: UoocClient = get()

    /**
     * Seconds left before another code can be requested; -1 is the initial idle value, and
     * startCountDown stops at 0.
     */
    private val countdownState = MutableStateFlow(-1)

    /**
     * Exposes the countdown as a read-only Flow, so callers can observe it but only this class
     * changes it.
     */
    fun collectCountingState(): Flow<Int> = countdownState

    private fun startCountDown() {
        // Each step lowers the value and then waits one second, so from 60 the observer sees 59 at
        // once and 0 about 59 seconds later; from -1 or 0 the loop never runs.
        scope.launch {
            while (countdownState.value > 0) {
                countdownState.value -= 1
                delay(1000)
            }
        }
    }

    val emailTextField: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    val verifyCodeTextField: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))

    override val title: String
        get() = "绑定邮箱"

    /**
     * Holds one captcha result; sendCode clears it after each send, so it is never used for two
     * requests.
     */
    val afsEntity: MutableState<AfsEntity?> = mutableStateOf(null)

    /**
     * 挂起当前协程，直到 [shouldJump] 通过回调传回 [AfsEntity]
     */
    private suspend fun waitForAfsEntity(shouldJump: suspend (resume: (AfsEntity) -> Unit) -> Unit): AfsEntity? {
        // The caller stays suspended until shouldJump invokes its callback, which resumes it with
        // the entity passed in.
        return suspendCancellableCoroutine { continuation ->
            scope.launch {
                shouldJump {
                    continuation.resume(it)
                }
            }
        }
    }

    fun sendCode(
        toaster: ToasterState,
        progressState: ProgressState,
        shouldJump: suspend (resume: (AfsEntity) -> Unit) -> Unit
    ) {
        val email = emailTextField.value.text
        if (email.isEmpty()) {
            toaster.showToast("请输入邮箱")
            return
        }

        val contentInUrl =
            """^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\.[a-zA-Z0-9_-]+)+$"""
        if (!Regex(contentInUrl).matches(email)) {
            toaster.showToast("请输入正确的邮箱")
            return
        }

        scope.launch {
            withContext(uoocDispatchers.io) {
                // An entity already held is reused; only when none is present does the flow wait
                // for a fresh one from shouldJump.
                if (afsEntity.value == null) {
                    waitForAfsEntity(shouldJump)?.let {
                        afsEntity.value = it
                    }
                }

                val entity = afsEntity.value ?: return@withContext toaster.showToast("鉴权失败")
                afsEntity.value = null

                progressState.show("发送中")
                client.sendCode(
                    email, "50", entity.sceneId, entity.captchaVerifyParam
                ).also {
                    // The progress indicator is dismissed as soon as the call returns, before
                    // either outcome is handled.
                    progressState.dismiss()

                    // A success whose data is not true starts no countdown and shows no toast.
                    if (it.isSuccessFul()) {
                        if (it.data == true) {
                            // Setting 60 before startCountDown matters, because the loop only runs
                            // while the value is above 0.
                            countdownState.value = 60
                            startCountDown()
                        }
                    } else {
                        toaster.showToast(it.msg)
                    }
                }
            }
        }
    }

    fun binding(toaster: ToasterState, navigator: Navigator) {
        val email = emailTextField.value.text
        val code = verifyCodeTextField.value.text
        // Checks run in a fixed order, so an empty email is reported before an empty code or a
        // malformed address.
        if (email.isEmpty()) {
            toaster.showToast("请输入邮箱")
            return
        }

        if (code.isEmpty()) {
            toaster.showToast("请输入验证码")
            return
        }

        val contentInUrl =
            """^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\.[a-zA-Z0-9_-]+)+$"""
        if (!Regex(contentInUrl).matches(email)) {
            toaster.showToast("请输入正确的邮箱")
            return
        }

        scope.launch {
            withContext(uoocDispatchers.io) {
                // Any failed response shows only its message and leaves the page open for another
                // try.
                client.bindingEmail(email, code).also {
                    if (it.isSuccessFul()) {
                        // The result goes out once this page is gone: the caller may open the
                        // next page on it, which a later pop would take off again.
                        navigator.pop { setResultSuccess() }
                    } else {
                        toaster.showToast(it.msg)
                    }
                }
            }
        }
    }
}
