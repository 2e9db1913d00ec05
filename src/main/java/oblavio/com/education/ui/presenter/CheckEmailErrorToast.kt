/*
 * Shows the message as a short toast and ignores the error value.
 */
package oblavio.com.education.ui.presenter

import com.blankj.utilcode.util.ToastUtils
import github.library.utils.Error

object CheckEmailErrorToast : (Error, String) -> Unit{

    override fun invoke(error: Error, message: String) {
        ToastUtils.showShort(message)
    }

}
