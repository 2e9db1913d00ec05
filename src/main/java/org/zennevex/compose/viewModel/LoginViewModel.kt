/*
 * Holds the login screen's state as Compose states: phone, password, verification code, login type
 * and country code. It checks that input locally before starting login or code sending on the io
 * dispatcher through the shared scope. Human verification is bridged into a suspend call:
 * waitForAfsEntity suspends until the shouldJump callback hands back an AfsEntity. countingDown
 * ticks down once a second after being set positive. recycle clears the entered values and
 * restores the phone field from the stored last login phone.
 */
package org.zennevex.compose.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue

import com.dokar.sonner.ToasterState
import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.network.NetworkContainer
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.pref
import org.zennevex.compose.utils.showToast

@ModuleAssemble(type = AssembleType.Singleton)
class LoginViewModel : BasicViewModel() {

    override val showingTitle: Boolean
        get() = false

    override val title: String
        get() = "登录"

    override val topBarColor: Color
        get() = Color.Transparent

    val alert = mutableStateOf(AlertProgressState())


    // 0是密码登录，1是验证码登录
    var loginType = mutableStateOf(0)


    //是否已经仔细阅读 用户协议
    private val acceptLicenseStore = pref(false)
    /**
     * Reads and writes through acceptLicenseStore, whose default is false.
     */
    var isAcceptLicense by acceptLicenseStore

    val repository: UoocRepository = get()

    private val lastLoginPhoneStore = pref("")
    var lastLoginPhone by lastLoginPhoneStore

    /**
     * Seeded from lastLoginPhone once, when the instance is created; recycle re-reads it for later
     * visits.
     */
    val phoneNumber = mutableStateOf(TextFieldValue(lastLoginPhone))

    val verificationCode = mutableStateOf(TextFieldValue())

    val password = mutableStateOf(TextFieldValue())

    val afsEntity = mutableStateOf<AfsEntity?>(null)


    /**
     * Resolved through Koin's get at construction, like repository, client and networkContainer.
     */
    val scope: CoroutineScope = get()
    val client: UoocClient = get()

    /**
     * -1 means no countdown. startCountDown does nothing unless a positive value was set first.
     */
    val countingDown = mutableStateOf(-1)

    internal fun startCountDown() {
        scope.launch {
            // The check runs before each decrement, so 0 or -1 ends the loop at once. Starting
            // from 3 gives 2 at once, then 1 and 0 a second apart.
            while (countingDown.value > 0) {
                countingDown.value -= 1
                delay(1000)
            }
        }
    }

    //区号选择相关数据
    val selectCountryCode = mutableStateOf(86)
    val countryCodes = mutableStateListOf(
        86 to "中国大陆",
        852 to "中国香港"
    )

    /**
     * Keeps the selected code one of the listed ones; an unknown code falls back to the first.
     */
    fun loadCountryCodes() {
        // If 1 were selected it would become 86. With an empty list, firstOrNull is null and the
        // selection is kept.
        if (countryCodes.none { it.first == selectCountryCode.value }) {
            countryCodes.firstOrNull()?.let { selectCountryCode.value = it.first }
        }
    }

    fun login(
        progress: ProgressState,
        toaster: ToasterState,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        shouldJump: suspend ((AfsEntity) -> Unit) -> Unit
    ) {
        // 0 is password login; any other value takes the verification code branch.
        if (loginType.value == 0) {
            // The password path only requires at least 5 characters, with no country code rule.
            if (phoneNumber.value.text.length < 5) {
                toaster.showToast("请输入正确的账号")
                return
            }
            if (password.value.text.isEmpty()) {
                toaster.showToast("请输入密码")
                return
            }
        } else {
            // Only 86 (11 digits) and 852 (8 digits) have length rules. Any other code skips the
            // phone check, but the code must still be 6 characters.
            if (selectCountryCode.value == 86) {
                if (phoneNumber.value.text.length != 11) {
                    toaster.showToast("请输入正确的手机号")
                    return
                }
            } else if (selectCountryCode.value == 852 && phoneNumber.value.text.length != 8) {
                toaster.showToast("请输入正确的手机号")
                return
            }
            if (verificationCode.value.text.length != 6) {
                toaster.showToast("请输入正确的验证码")
                return
            }
        }
        // All validation happens on the caller's thread before this point, and launch returns
        // immediately.
        scope.launch {
            withContext(uoocDispatchers.io) {
                // runLogin asks for the human verification first and shows the progress only
                // after it returns, so it does not cover the verification UI.
                runLogin(shouldJump, progress, toaster, onFailure, onSuccess)
            }
        }
    }

    fun sendCode(
        progress: ProgressState,
        toaster: ToasterState,
        shouldJump: suspend ((AfsEntity) -> Unit) -> Unit
    ) {
        // Uses the same phone rules as the verification code branch of login, without the code
        // check.
        if (selectCountryCode.value == 86) {
            if (phoneNumber.value.text.length != 11) {
                toaster.showToast("请输入正确的手机号")
                return
            }
        } else if (selectCountryCode.value == 852 && phoneNumber.value.text.length != 8) {
            toaster.showToast("请输入正确的手机号")
            return
        }
        scope.launch {
            withContext(uoocDispatchers.io) {
                sendCodeAfterCaptcha(this@LoginViewModel, shouldJump, progress, toaster)
            }
        }
    }

    //挂起直到人机验证回调交回 AfsEntity
    suspend fun waitForAfsEntity(shouldJump: suspend ((AfsEntity) -> Unit) -> Unit): AfsEntity =
        suspendCancellableCoroutine { continuation ->
            scope.launch {
                // Suspends until shouldJump invokes the callback with an entity. If it never does,
                // the caller stays suspended until cancelled.
                shouldJump { entity ->
                    continuation.resume(entity)
                }
            }
        }


    override fun prepare() {

    }

    /**
     * Setting -1 also ends a running startCountDown loop at its next check.
     */
    override fun recycle() {
        countingDown.value = -1
        verificationCode.value = TextFieldValue()
        password.value = TextFieldValue()
        afsEntity.value = null
        // loginType, selectCountryCode and isAcceptLicense are left as they were.
        phoneNumber.value = TextFieldValue(lastLoginPhone)
    }

    internal val networkContainer: NetworkContainer = get()

    fun replaceService(environmentPoint: NetworkContainer.Environment) {
        // Forwards the environment change to the shared networkContainer obtained from Koin.
        networkContainer.changeEnv(environmentPoint)
    }

}
