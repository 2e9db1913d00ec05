/*
 * Receives an Error and a message, and shows only the message text as a short toast.
 */
package oblavio.com.education.ui.presenter

import com.blankj.utilcode.util.ToastUtils
import github.library.utils.Error

/**
 * 绑定邮箱error 提示
 */
 object SettingEmailErrorToast :
    (Error, String) -> Unit {

    override fun invoke(error: Error, message: String) {
        ToastUtils.showShort(message)
    }
}
