/*
 * Holds the registration form as Compose state and runs sign-up and verification-code requests on
 * an injected coroutine scope. Both requests check the phone length first, and register also
 * checks the code length and a password pattern before any network call. Registration then
 * switches to the IO dispatcher, calls the client, and on success builds a session from the
 * returned token, saves it and invokes exit. Koin must already provide TabViewModel,
 * CoroutineScope, UoocClient and UoocRepository when this object is built, because they are
 * fetched during construction.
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
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.models.LoginResp
import org.zennevex.compose.models.RegisterData
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.pref
import org.zennevex.compose.utils.showToast
import kotlin.coroutines.resume

class RegisterViewModel : BasicViewModel() {

    companion object {
        private const val PHONE_NUMBER_LENGTH = 11
        private const val VERIFICATION_CODE_LENGTH = 6
        private const val COUNTDOWN_INTERVAL_SECONDS = 1
    }

    override fun prepare() {
        // No initialization logic needed.
    }

    override val title: String
        get() = "注册"

    val phoneNumber = mutableStateOf(TextFieldValue(""))

    val alert = mutableStateOf(AlertProgressState())
    private var lastLoginPhone: String by pref("")
    var isAcceptLicense: Boolean by pref(false)
    private val tabViewModel = get<TabViewModel>()
    val afsEntity = mutableStateOf<AfsEntity?>(null)
    private val coroutineScope = get<CoroutineScope>()
    internal val uoocClient = get<UoocClient>()
    val verificationCode = mutableStateOf(TextFieldValue(""))
    /**
     * -1 means idle; startCountdown only ticks while the value is above zero. For example, a value
     * of 60 is decremented to 0 over about 60 seconds.
     */
    val countingDown = mutableStateOf(-1)
    val password = mutableStateOf(TextFieldValue(""))
    private val repository = get<UoocRepository>()

    fun startCountdown() {
        coroutineScope.launch {
            // The value is re-read on every pass, so setting it to 0 or below elsewhere ends the
            // loop after the current delay.
            while (countingDown.value > 0) {
                countingDown.value--
                delay((COUNTDOWN_INTERVAL_SECONDS * 1_000).toLong())
            }
        }
    }

    fun jumpToMine() {
        // Selects tab index 3 of the shared TabViewModel.
        tabViewModel.selectTab(3)
    }

    fun RegisterData.toLoginResp(): LoginResp {
        return LoginResp(token = token)
    }

    fun register(
        dialogState: ProgressState,
        toaster: ToasterState,
        exit: () -> Unit
    ) {
        // Only the length is checked, so an 11-character value containing non-digits passes.
        if (phoneNumber.value.text.length != PHONE_NUMBER_LENGTH) {
            toaster.showToast("请输入正确的手机号")
            return
        }
        if (verificationCode.value.text.length != VERIFICATION_CODE_LENGTH) {
            toaster.showToast("请输入正确的验证码")
            return
        }
        //密码6-16最少包含数字与字召
        if (!"^(?=.*[0-9])(?=.*[a-zA-Z])[A-Za-z0-9.·!@#\$%^&*()_=+]{6,16}$".toRegex().matches(password.value.text)) {
            toaster.showToast("请设置6-16字符的登录密码，包含数字与字母 。")
            return
        }
        coroutineScope.launch {
            withContext(uoocDispatchers.io) {
                dialogState.show("注册中")
                val resp = uoocClient.register(phoneNumber.value.text, password.value.text, verificationCode.value.text)
                // The phone is stored before the result is checked, so it is remembered even when
                // registration fails.
                lastLoginPhone = phoneNumber.value.text
                dialogState.dismiss()
                if (!resp.isSuccessFul()) {
                    toaster.showToast(resp.msg)
                } else {
                    // A successful response with null data leaves the block with nothing saved and
                    // exit never called.
                    val data = resp.data ?: return@withContext
                    val loginResp = data.toLoginResp()
                    repository.saveSession(loginResp)
                    exit()
                }
            }
        }
    }

    /**
     * Suspends until shouldJump calls its callback, and that AfsEntity becomes the result.
     * shouldJump runs on coroutineScope, so cancelling the waiter does not cancel that job.
     */
    suspend fun waitForAfsEntity(shouldJump: suspend (jumpTo: (data: AfsEntity) -> Unit) -> Unit) =
        suspendCancellableCoroutine<AfsEntity> { cont ->
            coroutineScope.launch {
                shouldJump { cont.resume(it) }
            }
        }

    fun sendCode(
        dialogState: ProgressState,
        toaster: ToasterState,
        shouldJump: suspend (jumpTo: (data: AfsEntity) -> Unit) -> Unit
    ) {
        if (phoneNumber.value.text.length != PHONE_NUMBER_LENGTH) {
            toaster.showToast("请输入正确的手机号")
            return
        }
        // The work runs on the IO dispatcher, off the caller.
        coroutineScope.launch {
            withContext(uoocDispatchers.io) {
                sendCodeAfterVerify(shouldJump, dialogState, toaster)
            }
        }
    }
}
