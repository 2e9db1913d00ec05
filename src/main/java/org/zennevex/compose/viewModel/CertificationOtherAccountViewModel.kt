/*
 * Drives a screen that verifies a second account by email or phone: the user enters an account,
 * requests a code, then submits it. sendCode first gets an AfsEntity, either one already stored or
 * one handed back through waitForAfsEntity by the caller's shouldJump callback. It uses that
 * entity once, asks the client to send a code and, on a true result, starts a countdown from 60.
 * checkValidCode checks both inputs, verifies the code with the client and on success calls
 * onSuccess and publishes the result. Compose states hold the input text, the countdown and the
 * pending AfsEntity between calls.
 */
package org.zennevex.compose.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.ScreenResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.showToast

class CertificationOtherAccountViewModel : BasicViewModel() {
    val emailOrPhoneAccount = mutableStateOf(TextFieldValue(""))

    val verificationCode = mutableStateOf(TextFieldValue(""))

    /**
     * -1 means no countdown has started; startCountDown only runs while the value is positive.
     */
    val countingDown = mutableStateOf(-1)

    /**
     * Resolved once, on first use, through requireBoolean with key isMail and default false.
     */
    private val mailFlag = lazy {
        requireBoolean("isMail", false)
    }

    private val scope: CoroutineScope = get()

    private val client: UoocClient = get()

    override val title: String
        get() = "其他账号认证"

    override val haveStatusDivider: Boolean
        get() = true

    fun isMail(): Boolean {
        return mailFlag.value
    }

    override fun prepare() {
        super.prepare()
    }

    fun sendCode(
        progress: ProgressState,
        toaster: ToasterState,
        shouldJump: suspend ((AfsEntity) -> Unit) -> Unit,
    ) {
        // Stops before any network work, with a prompt that depends on mail mode.
        if (emailOrPhoneAccount.value.text.isBlank()) {
            toaster.showToast(if (isMail()) "请输入邮箱" else "请输入手机号")
            return
        }
        scope.launch {
            withContext(uoocDispatchers.io) {
                // Starts verification only when no entity is pending; a null result leaves
                // afsEntity null and leads to the failure toast below.
                if (afsEntity.value == null) {
                    waitForAfsEntity(shouldJump)?.also {
                        afsEntity.value = it
                    }
                }
                val capData = afsEntity.value
                if (capData == null) {
                    toaster.showToast("鉴权失败")
                    return@withContext
                }
                // Cleared before the request, so each AfsEntity is used for at most one send and
                // the next send must verify again.
                afsEntity.value = null
                progress.show("发送中")
                client.sendCode(
                    emailOrPhoneAccount.value.text,
                    type = "30",
                    sceneId = capData.sceneId,
                    captchaVerifyParam = capData.captchaVerifyParam,
                )
                    .also {
                        progress.dismiss()
                        if (it.isSuccessFul()) {
                            // A successful response whose data is not true neither starts the
                            // countdown nor shows a message.
                            if (it.data == true) {
                                countingDown.value = 60
                                startCountDown()
                            }
                        } else {
                            toaster.showToast(it.msg)
                        }
                    }
            }
        }
    }

    private fun startCountDown() {
        scope.launch {
            // Decrements before each one-second delay, so starting at 60 the value reaches 0 after
            // about 59 seconds and the loop then exits.
            while (countingDown.value > 0) {
                countingDown.value--
                delay(1000)
            }
        }
    }

    fun checkValidCode(toaster: ToasterState, onSuccess: () -> Unit) {
        if (verificationCode.value.text.isBlank()) {
            toaster.showToast("请输入验证码")
            return
        }

        // Both branches run the same blank check; only the prompt differs.
        if (isMail()) {
            if (emailOrPhoneAccount.value.text.isBlank()) {
                toaster.showToast("请输入邮箱")
                return
            }
        } else {
            if (emailOrPhoneAccount.value.text.isBlank()) {
                toaster.showToast("请输入手机号")
                return
            }
        }

        scope.launch {
            withContext(uoocDispatchers.io) {
                client.checkValidCode(emailOrPhoneAccount.value.text, verificationCode.value.text)
                    .also {
                        // Results are handled on the main dispatcher, where onSuccess and
                        // setResultData run.
                        withContext(uoocDispatchers.main) {
                            if (it.isSuccessFul()) {
                                // Null data counts as protection disabled.
                                val enableProtection =
                                    it.data?.enableProtection ?: false
                                onSuccess()
                                // The Triple holds the account, the code and enableProtection in
                                // that order, so whoever reads the result must unpack it in that
                                // order.
                                setResultData(
                                    ScreenResult.Data(
                                        Triple(
                                            emailOrPhoneAccount.value.text,
                                            verificationCode.value.text,
                                            enableProtection
                                        )
                                    )
                                )
                            } else {
                                toaster.showToast(it.msg)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Pending verification result; waitForAfsEntity fills it during sendCode and sendCode clears
     * it once used.
     */
    val afsEntity = mutableStateOf<AfsEntity?>(null)

    // Suspends until the verification flow started by shouldJump hands back an AfsEntity.
    suspend fun waitForAfsEntity(shouldJump: suspend ((AfsEntity) -> Unit) -> Unit): AfsEntity? =
        suspendCancellableCoroutine<AfsEntity?> { impl ->
            scope.launch {
                // Resumes the suspended caller with the entity; if shouldJump never calls back,
                // the wait stays suspended until it is cancelled.
                shouldJump { impl.resume(it) }
            }
        }
}
