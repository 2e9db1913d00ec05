/*
 * Backs an account-security screen: it copies phone and email from the shared tab model, sends SMS
 * codes and unbinds the phone either with a typed code or through a verification flow. All work
 * runs on an injected coroutine scope, and results surface as Compose state or toasts. Sending a
 * code and unbinding by check both get an AfsEntity from a caller-supplied shouldJump function,
 * which reports the entity through a callback. A successful send starts a countdown that ticks
 * once per second.
 */
package org.zennevex.compose.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.dokar.sonner.ToasterState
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
import kotlin.coroutines.resume

class AccountSecurityViewModel: BasicViewModel() {
    private val rootModel: TabViewModel by inject()
    private val scope: CoroutineScope = get()
    private val client: UoocClient = get()
    val verificationCode = mutableStateOf(TextFieldValue(""))
    /**
     * A value of -1 means no countdown has started. startCountDown only runs while the value is
     * above zero.
     */
    val countingDown = mutableStateOf( -1)
    val showUnbindCheckDialog = mutableStateOf(false)
    val showPasswordCheckDialog = mutableStateOf(Triple(false, -1, ""))

    val phoneNumber = mutableStateOf("")
    val realPhoneNumber = mutableStateOf("")
    val email = mutableStateOf("")
    val afsEntity = mutableStateOf<AfsEntity?>(null)

    /**
     * The loop decrements before it waits. Starting from 60, the value reads 59 at once and
     * reaches 0 after the 60th one-second delay, and then the loop exits.
     */
    private fun startCountDown() {
        scope.launch {
            while (countingDown.value > 0) {
                countingDown.value--
                delay(1000)
            }
        }
    }

    /**
     * Each field falls back to an empty string when info or that field is null.
     */
    override fun prepare() {
        phoneNumber.value = rootModel.info.value?.phone ?: ""
        realPhoneNumber.value = rootModel.info.value?.rawPhone ?: ""
        email.value = rootModel.info.value?.email ?: ""
        println("phone = ${phoneNumber.value}")
        println("realPhone = ${realPhoneNumber.value}")
        println("email = ${email.value}")
    }

    override fun shouldRePrepare(): Boolean = true

    override val title: String
        get() = "账号安全"

    fun unbindPhone(toaster: ToasterState) {
        val code = verificationCode.value.text
        // Only the length is checked, so any six characters are passed to the client.
        if (code.length != 6) {
            toaster.showToast("请输入正确的验证码")
        } else {
            scope.launch {
                val result = client.unbindPhone(code)
                if (result.isSuccessFul()) {
                    // On success, the root user info is refreshed and both local phone fields are
                    // cleared.
                    rootModel.refreshUserInfo()
                    phoneNumber.value = ""
                    realPhoneNumber.value = ""
                } else {
                    toaster.showToast(result.msg)
                }
            }
        }
    }

    // Runs the verification flow until it yields a valid entity, or null when it is cancelled.
    suspend fun waitForAfsEntity(shouldJump: suspend ((AfsEntity) -> Unit) -> Unit): AfsEntity? = suspendCancellableCoroutine { continuation ->
        scope.launch {
            var rawEntity: AfsEntity? = null
            while (true) {
                // Each pass hands shouldJump a callback that stores the entity. An invalid entity
                // is dropped and shouldJump is called again, so the user repeats the flow until a
                // valid entity arrives or none is reported.
                shouldJump {  entity ->
                    rawEntity = entity
                }
                val newValue = rawEntity?.copy()
                if (newValue == null) {
                    continuation.resume(null)
                    return@launch
                } else if (newValue.isValid()) {
                    continuation.resume(newValue.copy().also {
                        rawEntity = null
                    })
                    return@launch
                } else {
                    rawEntity = null
                }
            }
        }
    }

    fun sendCode(progress: ProgressState, toaster: ToasterState, shouldJump: suspend ((AfsEntity) -> Unit) -> Unit) {
        if (realPhoneNumber.value.isEmpty()) {
            toaster.showToast("手机号不正确")
            return
        }
        scope.launch {
            withContext(uoocDispatchers.io) {
                // A stored entity is reused. The flow is only run when none is held.
                if (afsEntity.value == null) {
                    waitForAfsEntity(shouldJump)?.let { afsEntity.value = it }
                }
                val entity = afsEntity.value
                if (entity == null) {
                    toaster.showToast("鉴权失败")
                    return@withContext
                }
                // The stored entity is cleared before the request is made, so every later send
                // needs a fresh verification, even if this one fails.
                afsEntity.value = null
                progress.show("发送中")
                val result = client.sendCode(realPhoneNumber.value, "30", entity.sceneId, entity.captchaVerifyParam)
                progress.dismiss()
                if (result.isSuccessFul()) {
                    // The countdown starts only when data is exactly true. A success whose data is
                    // false or null leaves the countdown unchanged.
                    if (result.data == true) {
                        countingDown.value = 60
                        startCountDown()
                    }
                } else {
                    toaster.showToast(result.msg)
                }
            }
        }
    }

    fun unbindPhoneByAfsCheck(toaster: ToasterState, onSuccess: () -> Unit, shouldJump: suspend ((AfsEntity) -> Unit) -> Unit) {
        scope.launch {
            withContext(uoocDispatchers.io) {
                var entity: AfsEntity? = null
                while (true) {
                    // The entity is reset on each pass, so an invalid entity from an earlier
                    // attempt cannot be mistaken for a new one.
                    entity = null
                    shouldJump {
                        entity = it
                    }
                    // As in waitForAfsEntity, a missing entity ends the loop. If shouldJump
                    // returns without calling the callback, the unbind is cancelled.
                    if (entity == null) {
                        return@withContext
                    }
                    if (entity?.isValid() == true) {
                        break
                    }
                }
                // No code is sent here. The verification values and the raw phone number take its
                // place, and the loop above guarantees that entity is non-null and valid.
                val result = client.unbindPhone("", sceneId = entity!!.sceneId, captchaVerifyParam = entity!!.captchaVerifyParam, bindingPhone = realPhoneNumber.value)
                if (result.isSuccessFul()) {
                    toaster.showToast("解绑成功")
                    onSuccess()
                } else {
                    toaster.showToast(result.msg)
                }
            }
        }
    }

    /**
     * The type argument is not read. onSuccess runs only when the server accepts the password.
     */
    fun verifyPassword(password: String, toaster: ToasterState, type: Int, onSuccess: () -> Unit) {
        scope.launch {
            val result = client.verifyPassword(password)
            if (result.isSuccessFul()) {
                onSuccess()
            } else {
                toaster.showToast(result.msg)
            }
        }
    }

}
