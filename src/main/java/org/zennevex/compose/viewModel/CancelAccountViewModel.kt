/*
 * Drives account deletion. It picks whether the verification code goes to the phone or the e-mail,
 * runs the send-code flow and a per-second resend countdown, and submits the entered code. Network
 * work runs on the injected scope, switched to the io dispatcher. A successful deletion logs out
 * through the tab model.
 */
package org.zennevex.compose.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

import com.dokar.sonner.ToasterState

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import org.koin.core.component.get
import org.koin.core.component.inject
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.showToast

class CancelAccountViewModel : BasicViewModel() {
    private val rootModel by inject<TabViewModel>()
    val scope: CoroutineScope = get()
    val client: UoocClient = get()

    var isMail: MutableState<Boolean> = mutableStateOf(false)

    // Masked phone when available, otherwise the e-mail; also records which one is used in isMail
    val verifyAccount by lazy { rootModel.info.value?.phone.let {  if (it?.isNotBlank() == true) {
        isMail.value = false
        rootModel.info.value!!.phone
    } else {
        isMail.value = true
        rootModel.info.value?.email
    } } ?: "" }
    /**
     * Checks rawPhone rather than phone, so it can pick a different contact than verifyAccount,
     * and it leaves isMail untouched.
     */
    val realVerifyAccount by lazy { if (rootModel.info.value?.rawPhone.let  {
            (it != null && it.isNotBlank())
        }) rootModel.info.value?.rawPhone ?: "" else rootModel.info.value?.email ?: "" }
    val verificationCode = mutableStateOf(TextFieldValue(""))
    /**
     * -1 means idle. startCountDown only ticks after this is set to a positive number.
     */
    val countingDown = mutableStateOf(-1)
    val afsEntity = mutableStateOf<AfsEntity?>(null)

    override val haveStatusDivider: Boolean
        get() = true
    override val title: String
        get() = "注销账号"

    fun startCountDown() {
        scope.launch {
            // Decrements before waiting: starting at 3, it shows 2 at once, 1 after a second and 0
            // after two seconds, then exits after one more delay.
            while (countingDown.value > 0) {
                countingDown.value--
                delay(1000)
            }
        }
    }

    fun deleteAccount(dialogState: ProgressState, toaster: ToasterState) {
        if (verificationCode.value.text.isBlank()) {
            toaster.showToast("请输入验证码")
            return
        }
        scope.launch {
            withContext(uoocDispatchers.io) {
                dialogState.show("注销中")
                val r = client.cancelAccount(verificationCode.value.text)
                // Dismissed before branching so the dialog closes on both success and failure.
                dialogState.dismiss()
                if (r.isSuccessFul()) {
                    toaster.showToast("注销成功")
                    // Launched as its own coroutine on the scope.
                    scope.launch { withContext(uoocDispatchers.io) { rootModel.logout() } }
                } else {
                    toaster.showToast(r.msg)
                }
            }
        }
    }

    fun sendCode(
        dialog: ProgressState,
        toaster: ToasterState,
        shouldJump: suspend (AfsEntity.() -> Unit) -> Unit
    ) {
        scope.launch {
            withContext(uoocDispatchers.io) {
                sendCodeWithVerification(dialog, toaster, shouldJump)
            }
        }
    }

    // Suspends until the verification callback delivers an AfsEntity
    suspend fun waitForAfsEntity(shouldJump: suspend ((AfsEntity) -> Unit) -> Unit): AfsEntity? {
        // Stays suspended until shouldJump invokes the callback; if it never does, only
        // cancellation ends the wait.
        return suspendCancellableCoroutine { continuation ->
            scope.launch { shouldJump { continuation.resume(it) } }
        }
    }

}
