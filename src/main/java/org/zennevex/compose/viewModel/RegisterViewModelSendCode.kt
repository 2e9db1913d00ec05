/*
 * Obtains a verification result, reusing a stored one or waiting on the verifier, then consumes it
 * to request a code for the entered phone number. A successful response whose data is true starts
 * a 60-step countdown, and an error response is shown as a toast.
 */
package org.zennevex.compose.viewModel

import com.dokar.sonner.ToasterState
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.showToast

internal suspend fun RegisterViewModel.sendCodeAfterVerify(
    verifyExpected: suspend ((AfsEntity) -> Unit) -> Unit,
    progress: ProgressState,
    toaster: ToasterState
) {
    if (afsEntity.value == null) {
        // A null from the wait leaves the state empty, so the check below reports failure.
        val resolvedEntity = waitForAfsEntity(verifyExpected)
        if (resolvedEntity != null) {
            afsEntity.value = resolvedEntity
        }
    }
    val currentAfsEntity = afsEntity.value
    if (currentAfsEntity == null) {
        toaster.showToast(
            "鉴权失败"
        )
        return
    }
    // The verification result is single-use
    afsEntity.value = null
    progress.show("发送中")
    val sendCodeResponse = uoocClient.sendCode(
        phoneNumber.value.text,
        "10",
        currentAfsEntity.sceneId,
        currentAfsEntity.captchaVerifyParam
    )
    progress.dismiss()
    if (sendCodeResponse.isSuccessFul()) {
        if (sendCodeResponse.data == true) {
            countingDown.value = 60
            startCountdown()
        }
    } else {
        toaster.showToast(
            sendCodeResponse.msg
        )
    }
}
