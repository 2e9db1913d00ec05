/*
 * Drives a password-recovery screen: it holds the phone, code, countdown and country-code input
 * states, checks the phone length for the chosen country, and calls the injected UoocClient to
 * send and then check a code. Sending goes through the caller's onNeedVerify hook, which must
 * return an AfsEntity before launchSendCode runs. A successful send starts a 60-second countdown,
 * and onCleared cancels it.
 */
package org.zennevex.compose.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.showToast

/**
 * 找回密码 ViewModel
 */
class ForgotPasswordViewModel : BasicViewModel() {

    override val title: String
        get() = "找回密码"

    // 手机号输入
    val phoneNumber = mutableStateOf(TextFieldValue(""))

    // 验证码输入
    val verificationCode = mutableStateOf(TextFieldValue(""))

    // 验证码倒计时（秒）
    val countingDown = mutableStateOf(0)

    // 选择的国家码，默认中国大陆 (+86)
    val selectCountryCode = mutableStateOf(86)

    /**
     * Both are resolved through Koin's get() when the instance is built; onCleared cancels only
     * countdownJob, not other work launched on this scope.
     */
    private val scope: CoroutineScope = get()
    private val client: UoocClient = get()
    private var countdownJob: Job? = null

    /**
     * 支持的国家/地区列表
     */
    val countryCodes = listOf(
        86 to "中国大陆",
        852 to "中国香港",
    )

    /**
     * 判断手机号是否有效
     */
    fun isValidPhoneNumber(): Boolean {
        // Only digits are counted, so "138 0013 8000" gives 11 digits and passes for 86.
        val rawPhoneNumber = phoneNumber.value.text.filter { it.isDigit() }
        return when (selectCountryCode.value) {
            86 -> rawPhoneNumber.length == 11
            // For any code other than 86 or 852, eight or more digits are accepted.
            852 -> rawPhoneNumber.length == 8
            else -> rawPhoneNumber.length >= 8
        }
    }

    /**
     * 开始倒计时
     */
    fun startCountdown() {
        // Cancelling the earlier job stops two loops from both decrementing the counter each
        // second.
        countdownJob?.cancel()
        countingDown.value = 60
        // Counts from 60 to 0 in one-second steps, and the loop ends once the value reaches 0.
        countdownJob = scope.launch {
            while (countingDown.value > 0) {
                delay(1000)
                countingDown.value -= 1
            }
        }
    }

    /**
     * 发送验证码
     */
    fun sendCode(
        dialogState: ProgressState,
        toaster: ToasterState,
        onNeedVerify: (cb: (AfsEntity) -> Unit) -> Unit
    ) {
        // The number is read now and captured by the callback, so later edits to the field do not
        // change what gets sent.
        val phone = phoneNumber.value.text.filter { it.isDigit() }
        if (!isValidPhoneNumber()) {
            toaster.showToast("请输入正确的手机号")
            return
        }
        // Nothing is sent until the caller calls the callback with an AfsEntity; its sceneId and
        // captchaVerifyParam go into the request.
        onNeedVerify { entity ->
            launchSendCode(this, dialogState, phone, toaster, entity)
        }
    }

    /**
     * 验证验证码
     */
    fun verifyCode(
        dialogState: ProgressState,
        toaster: ToasterState,
        onSuccess: () -> Unit
    ) {
        val phone = phoneNumber.value.text.filter { it.isDigit() }
        val code = verificationCode.value.text

        if (!isValidPhoneNumber()) {
            toaster.showToast("请输入正确的手机号")
            return
        }

        // The length check counts every character, not only digits.
        if (code.length != 6) {
            toaster.showToast("请输入6位验证码")
            return
        }

        scope.launch {
            dialogState.show("处理中")
            // For 86 the bare digits are sent; otherwise the code is prefixed, e.g. 852 and
            // "91234567" become "85291234567".
            withContext(uoocDispatchers.io) {
                val result = client.checkValidCode(
                    if (selectCountryCode.value == 86) phone else "${selectCountryCode.value}$phone",
                    code,
                    20
                )
                // The dialog is dismissed before the branch, so it closes on both success and
                // failure.
                dialogState.dismiss()
                if (result.isSuccessFul()) {
                    onSuccess()
                } else {
                    toaster.showToast(result.msg)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown so it no longer updates countingDown after the view model is
        // cleared.
        countdownJob?.cancel()
    }

    companion object {
        /**
         * Takes the view model as a parameter and reaches its private scope and client from the
         * companion.
         */
        private fun launchSendCode(
            model: ForgotPasswordViewModel,
            dialogState: ProgressState,
            phone: String,
            toaster: ToasterState,
            entity: AfsEntity
        ) = model.scope.launch {
            dialogState.show("处理中")
            withContext(uoocDispatchers.io) {
                val phoneNumber = if (model.selectCountryCode.value == 86) {
                    phone
                } else {
                    "${model.selectCountryCode.value}$phone"
                }
                val result = model.client.sendCode(
                    phoneNumber,
                    "20",
                    entity.sceneId,
                    entity.captchaVerifyParam
                )
                dialogState.dismiss()
                if (result.isSuccessFul()) {
                    toaster.showToast("验证码已发送")
                    // The countdown starts only after a successful send.
                    model.startCountdown()
                } else {
                    toaster.showToast(result.msg)
                }
            }
        }
    }
}
