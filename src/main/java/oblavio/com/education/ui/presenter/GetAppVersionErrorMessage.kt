/*
 * Shows a parsed version-check error message as a short toast and ignores the Error value.
 */
package oblavio.com.education.ui.presenter

import com.blankj.utilcode.util.ToastUtils
import github.library.utils.Error

object GetAppVersionErrorMessage : (Error, String) -> Unit {
    override fun invoke(error: Error, message: String) {
        ToastUtils.showShort(message)
    }
}
