/*
 * Runs one login attempt: obtains an AFS entity (requesting one through the callback if none is
 * stored), sends a password or verification-code login through the client, then routes to
 * onSuccess or onNavigateVerify. The stored entity is cleared before the request, so each attempt
 * needs a fresh one. The progress indicator stays visible for at least 800 ms. Failures show a
 * toast.
 */
package org.zennevex.compose.viewModel

import com.dokar.sonner.ToasterState
import kotlin.time.Clock
import kotlinx.coroutines.delay
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.showToast

internal suspend fun LoginViewModel.runLogin(
    requestAfsEntity: suspend ((AfsEntity) -> Unit) -> Unit,
    progress: ProgressState,
    toaster: ToasterState,
    onNavigateVerify: () -> Unit,
    onSuccess: () -> Unit
) {
    if (afsEntity.value == null) {
        val entity = waitForAfsEntity(requestAfsEntity)
        if (entity != null) {
            afsEntity.value = entity
        }
    }
    val currentAfsEntity = afsEntity.value
    if (currentAfsEntity == null) {
        toaster.showToast("鉴权失败")
        return
    }
    // Clearing here means a later call must request a new entity, even if this login fails.
    afsEntity.value = null

    progress.show("登录中")

    val startTime = Clock.System.now().toEpochMilliseconds()

    // Password login (type 0) uses the bare phone number; code login prefixes non-86 country codes.
    val account = if (loginType.value == 0) {
        phoneNumber.value.text
    } else if (selectCountryCode.value == 86) {
        phoneNumber.value.text
    } else {
        // Code login with country code 1 and phone "5551234" sends "15551234".
        val accountText = phoneNumber.value.text
        "${selectCountryCode.value}$accountText"
    }

    val resp = when (loginType.value) {
        0 -> {
            client.login(
                account,
                password.value.text,
                currentAfsEntity.sceneId,
                currentAfsEntity.captchaVerifyParam
            )
        }

        else -> {
            client.loginByCode(
                account,
                verificationCode.value.text,
                currentAfsEntity.sceneId,
                currentAfsEntity.captchaVerifyParam
            )
        }
    }
    if (resp.isSuccessFul()) {
        lastLoginPhone = phoneNumber.value.text
    }
    // Keep the progress indicator visible for at least 800 ms.
    val elapsedTime = Clock.System.now().toEpochMilliseconds() - startTime
    val minDelayMillis = 800L
    // With 300 ms elapsed, this waits 500 ms. With 900 ms elapsed, the value is negative and there
    // is no wait.
    val remainingDelay = minDelayMillis - elapsedTime
    if (remainingDelay > 0) {
        delay(remainingDelay)
    }
    progress.dismiss()
    if (resp.isSuccessFul()) {
        val login = resp.data ?: return
        // When initPass is true, the session is replaced and the user goes to verify, whatever the
        // login type.
        if (login.initPass == true) {
            repository.cleanSession()
            repository.saveSession(login)
            onNavigateVerify()
            return
        }
        if (loginType.value != 0) {
            // After a code login, the session is saved only if this check succeeds. A true result
            // finishes the login, and anything else goes to verify.
            val pwdResp = client.checkUserPwd(account)
            if (pwdResp.isSuccessFul()) {
                repository.cleanSession()
                repository.saveSession(login)
                if (pwdResp.data == true) {
                    setResultSuccess()
                    onSuccess()
                } else {
                    onNavigateVerify()
                }
            } else {
                toaster.showToast(pwdResp.msg!!)
            }
        } else {
            repository.cleanSession()
            repository.saveSession(login)
            setResultSuccess()
            onSuccess()
        }
    } else if (resp.code != 555) {
        toaster.showToast(resp.msg!!.replace("账号已被冻结，请联系教务处", "账号不存在"))
    }
}
