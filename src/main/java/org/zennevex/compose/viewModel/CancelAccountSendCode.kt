/*
 * Sends the account-cancellation verification code once a verification result is available,
 * reusing a stored result or waiting for a new one through verify. A failed response is shown as a
 * toast. A successful response whose data is true sets the countdown to 60 and starts it.
 */
package org.zennevex.compose.viewModel

import com.dokar.sonner.ToasterState
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.showToast

internal suspend fun CancelAccountViewModel.sendCodeWithVerification(
    progress: ProgressState,
    toaster: ToasterState,
    verify: suspend ((AfsEntity) -> Unit) -> Unit
) {
    if (afsEntity.value == null) {
        waitForAfsEntity(verify)?.let { afsEntity.value = it }
    }
    val entity = afsEntity.value ?: run {
        toaster.showToast("鉴权失败")
        return
    }
    // Each result is used for one request only, so the next send has to verify again.
    afsEntity.value = null
    progress.show("发送中")
    client.sendCode(
        realVerifyAccount, "80", entity.sceneId, entity.captchaVerifyParam
    ).let { response ->
        progress.dismiss()
        if (response.isSuccessFul()) {
            // A successful response with data that is not true does nothing.
            if (response.data == true) {
                countingDown.value = 60
                startCountDown()
            }
        } else {
            toaster.showToast(response.msg)
        }
    }
}
