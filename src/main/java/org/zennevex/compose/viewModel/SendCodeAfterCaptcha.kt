/*
 * Sends a login SMS code once captcha verification has passed. It reuses a cached AfsEntity or
 * waits for a new one, then clears it and sends the code for the formatted phone number. On
 * success it starts a 60-second countdown; otherwise it shows the server message as a toast.
 */
package org.zennevex.compose.viewModel

import com.dokar.sonner.ToasterState
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.showToast

/**
 * 通过验证码鉴权后发送验证码
 * @param waitForCaptcha 等待验证码鉴权完成的回调，通过传入的回调交回 AfsEntity
 */
internal suspend fun sendCodeAfterCaptcha(
    viewModel: LoginViewModel,
    waitForCaptcha: suspend (callback: (AfsEntity) -> Unit) -> Unit,
    progress: ProgressState,
    toaster: ToasterState
) {
    if (viewModel.afsEntity.value == null) {
        val entity = viewModel.waitForAfsEntity(waitForCaptcha)
        entity?.let {
            viewModel.afsEntity.value = it
        }
    }
    val afs = viewModel.afsEntity.value
    if (afs == null) {
        toaster.showToast("鉴权失败")
        return
    }
    // The entity is cleared before sending, so each captcha result serves one send only, even if
    // the send fails.
    viewModel.afsEntity.value = null
    progress.show("登录中")

    // 86（中国大陆）不加区号前缀
    val phone = if (viewModel.selectCountryCode.value == 86) {
        viewModel.phoneNumber.value.text
    } else {
        // Other country codes are prefixed as plain digits; for example, 852 with 12345678 gives
        // 85212345678.
        viewModel.selectCountryCode.value.toString() + viewModel.phoneNumber.value.text
    }
    val codeResponse =
        viewModel.client.sendCode(phone, "11", afs.sceneId, afs.captchaVerifyParam)
    progress.dismiss()
    viewModel.lastLoginPhone = viewModel.phoneNumber.value.text
    if (codeResponse.isSuccessFul()) {
        // A successful response whose data is not true starts no countdown and shows no toast.
        if (codeResponse.data == true) {
            viewModel.countingDown.value = 60
            viewModel.startCountDown()
        }
    } else {
        toaster.showToast(codeResponse.msg)
    }
}
