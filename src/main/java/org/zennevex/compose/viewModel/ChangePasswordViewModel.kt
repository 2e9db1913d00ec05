/*
 * Holds the three password fields of a change-password screen and submits them. changePwd stops
 * with a toast at the first failed local check, then calls the client on the injected scope;
 * success logs out through the shared tab model, and failure shows the server message.
 */
package org.zennevex.compose.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.utils.showToast

class ChangePasswordViewModel : BasicViewModel() {
    private val scope: CoroutineScope = get()
    private val client: UoocClient = get()
    private val tabModel: TabViewModel = get()
    override val title: String get() = "修改密码"
    override val haveStatusDivider: Boolean get() = true

    val oldPwd: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    val newPwd: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    val newPwd2: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))

    fun changePwd(toaster: ToasterState) {
        // Blank means empty or whitespace only, so a field of nothing but spaces is rejected here
        // too.
        if (oldPwd.value.text.isBlank() || newPwd.value.text.isBlank() || newPwd2.value.text.isBlank()) {
            toaster.showToast("请输入完整信息")
            return
        }

        // Once the two new entries are equal, the format check below needs to test only newPwd.
        if (newPwd.value.text != newPwd2.value.text) {
            toaster.showToast("两次密码不一致")
            return
        }

        // 6-16 letters and digits, not only digits and not only letters
        if (!newPwd.value.text.matches("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{6,16}\$".toRegex())) {
            toaster.showToast("请设置6-16字符的登录密码，包含数字与字母 。")
            return
        }

        scope.launch {
            val resp =
                client.modifyPassword(
                    oldPwd.value.text,
                    newPwd.value.text
                )

            if (resp.isSuccessFul()) {
                toaster.showToast("修改成功")
                // Success is followed by logout rather than any further step on this screen.
                tabModel.logout()
            } else {
                toaster.showToast(resp.msg)
            }
        }
    }
}
