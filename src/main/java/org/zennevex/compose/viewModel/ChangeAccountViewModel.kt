/*
 * Holds the screen state for changing the account's email (type 1) or phone number (any other
 * type), or for binding an email when there is no old account. sendCode checks the account, gets a
 * one-use verification entity through the caller's shouldJump callback, requests a code, and
 * starts a 60-second countdown. changeAccount checks the account and the code, submits them, and
 * then asks TabViewModel to refresh the user info before it calls onSuccess.
 */
package org.zennevex.compose.viewModel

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

class ChangeAccountViewModel : BasicViewModel() {
    companion object {
        /**
         * The type decides every branch below: 1 takes the email path, and any other value takes
         * the phone path.
         */
        private fun loadType(model: ChangeAccountViewModel): Int {
            return model.requireInt("type")
        }

        private fun loadOldAccount(model: ChangeAccountViewModel): String {
            return model.requireString("account", "")
        }
    }

    private val scope = get<CoroutineScope>()
    private val client = get<UoocClient>()
    private val rootModel by inject<TabViewModel>()
    /**
     * Both values are lazy, so the stored value is read on first access and then kept.
     */
    val type by lazy { loadType(this) }
    val oldAccount by lazy { loadOldAccount(this) }

    override val title: String
        get() {
            return "修改" + (if (type == 1) "邮箱" else "手机号")
        }

    val account = mutableStateOf(TextFieldValue(""))
    val verificationCode = mutableStateOf(TextFieldValue(""))
    /**
     * -1 means no countdown has started, and a positive value is the number of seconds left.
     */
    val countingDown = mutableStateOf(-1)

    /**
     * The value drops before each one-second delay, so 60 shows 59 at once and reaches 0 after 59
     * seconds. It stops at 0, not -1.
     */
    private fun startCountDown() {
        scope.launch {
            while (countingDown.value > 0) {
                countingDown.value -= 1
                delay(1000)
            }
        }
    }

    /**
     * Checks run in this order: account format, then a code of exactly six characters. The first
     * failure shows a toast and makes no request.
     */
    fun changeAccount(
        toaster: ToasterState,
        onSuccess: () -> Unit
    ) {
        if (type == 1) {
            val pattern = Regex("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$")
            if (!pattern.matches(account.value.text)) {
                toaster.showToast("请输入正确的邮箱")
                return
            }
        } else if (account.value.text.length != 11) {
            toaster.showToast("请输入正确的手机号")
            return
        }
        if (verificationCode.value.text.length != 6) {
            toaster.showToast("请输入正确的验证码")
            return
        }
        scope.launch {
            val target = account.value.text
            val code = verificationCode.value.text
            // An email with an empty old account is bound rather than changed.
            val response = if(oldAccount.isEmpty() && type == 1){
                client.bindingEmail(
                    email = target,
                    code = code
                )
            }else{
                client.changeAccount(
                    account = target,
                    code = code,
                )
            }
            if (response.isSuccessFul()) {
                toaster.showToast("修改成功")
                rootModel.refreshUserInfo(onSuccess)
            } else {
                toaster.showToast(response.msg!!)
            }
        }
    }

    val afsEntity = mutableStateOf<AfsEntity?>(null)

    fun sendCode(
        progress: ProgressState,
        toaster: ToasterState,
        shouldJump: suspend ((AfsEntity) -> Unit) -> Unit
    ) {
        if (type == 1) {
            val pattern = Regex("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$")
            if (!pattern.matches(account.value.text)) {
                toaster.showToast("请输入正确的邮箱")
                return
            }
        } else if (account.value.text.length != 11) {
            toaster.showToast("请输入正确的手机号")
            return
        }
        scope.launch {
            withContext(uoocDispatchers.io) {
                // An entity left from an earlier attempt is reused. Otherwise the callback is
                // asked for a new one.
                if (afsEntity.value == null) {
                    afsEntity.value = waitForAfsEntity(shouldJump)
                }
                if (afsEntity.value == null) {
                    toaster.showToast("鉴权失败")
                    return@withContext
                }
                val afs = afsEntity.value!!
                // The field is cleared before sending, so each entity serves one request and the
                // next send asks again.
                afsEntity.value = null
                progress.show("发送中")
                val target = account.value.text
                val response = client.sendCode(
                    target,
                    if (type == 1) "50" else "40",//邮箱发送50，手机号发送40
                    afs.sceneId,
                    afs.captchaVerifyParam,
                )
                progress.dismiss()
                if (response.isSuccessFul()) {
                    // The countdown starts only when the server's data is true, not just when the
                    // call succeeds.
                    if (response.data == true) {
                        countingDown.value = 60
                        startCountDown()
                    }
                } else {
                    toaster.showToast(response.msg!!)
                }
            }
        }
    }

    // Suspends until shouldJump hands back a verification result
    suspend fun waitForAfsEntity(
        shouldJump: suspend ((AfsEntity) -> Unit) -> Unit
    ): AfsEntity? {
        // The isActive check lets only the first entity resume the call. If the callback never
        // delivers an entity, this suspends until it is cancelled.
        return suspendCancellableCoroutine { impl ->
            scope.launch {
                shouldJump { entity ->
                    if (impl.isActive) {
                        impl.resume(entity)
                    }
                }
            }
        }
    }

}
