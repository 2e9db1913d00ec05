/*
 * Sets or resets a password from a single text field. The account and code arguments, each read
 * lazily once, choose the mode: with both non-empty it resets through account and code, otherwise
 * it calls setPwd with the password alone. Validation runs before any request. The request runs on
 * the IO dispatcher, its result is reported by toast, and the exit callback runs only on success.
 */
package org.zennevex.compose.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.utils.showToast

class ResetPasswordViewModel : BasicViewModel() {
    private val scope: CoroutineScope = get()
    private val uoocClient: UoocClient = get()

    /**
     * With an empty default, a missing argument leads to set mode.
     */
    private val accountLazy = lazy {
        requireString("account", "")
    }
    private val codeLazy = lazy {
        requireString("code", "")
    }

    private fun getAccount() = accountLazy.value

    private fun getCode() = codeLazy.value

    override val title: String
        get() = if (isResetMode()) {
            "重设密码"
        } else {
            "设置密码"
        }

    val password = mutableStateOf(TextFieldValue(""))

    // With both account and code present the password is reset, otherwise it is set for the current user
    fun isResetMode() =
        getAccount().isNotEmpty() && getCode().isNotEmpty()

    /**
     * Accepts 6 to 16 characters with at least one letter and one digit. For example, "abc123"
     * passes, while "abcdef" fails because it has no digit. isLetter also counts non-Latin
     * letters.
     */
    private fun isValidPassword(pwd: String): Boolean {
        if (pwd.length !in 6..16) {
            return false
        }
        val containsLetter = pwd.any { it.isLetter() }
        val containsDigit = pwd.any { it.isDigit() }
        return containsLetter && containsDigit
    }

    fun resetPwd(toaster: ToasterState, exitCallback: () -> Unit) {
        val pwd = password.value.text
        if (!isValidPassword(pwd)) {
            toaster.showToast(
                "请输入6-16字符的登录密码，包含数字与字母"
            )
            return
        }
        scope.launch {
            val response = withContext(uoocDispatchers.io) {
                if (isResetMode()) {
                    val account = getAccount()
                    val code = getCode()
                    uoocClient.resetPwd(
                        account = account,
                        code = code,
                        passwd = pwd
                    )
                } else {
                    uoocClient.setPwd(
                        pwd
                    )
                }
            }
            // A failure leaves the screen open and shows the server's message.
            if (response.isSuccessFul()) {
                toaster.showToast(
                    if (isResetMode()) "密码重置成功" else "密码设置成功"
                )
                exitCallback()
            } else {
                toaster.showToast(
                    response.msg
                )
            }
        }
    }
}
