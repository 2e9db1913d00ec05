/*
 * Error callback that shows the supplied message text on the view, ignoring the Error value.
 */
package oblavio.com.education.ui.presenter

import com.pelnerix.mvp_core.base.interfaces.IView
import github.library.utils.Error

class ApplyCertificateShowMessage(
    private val view: IView
) : (Error, String) -> Unit {
    override fun invoke(error: Error, message: String) {
        view.showMessage(message)
    }
}
