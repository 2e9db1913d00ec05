/*
 * Shows the parsed sign-in error text on the given view; the Error value is dropped, so callers
 * cannot tell error kinds apart.
 */
package oblavio.com.education.ui.presenter

import com.pelnerix.mvp_core.base.interfaces.IView

import github.library.utils.Error

internal class PointSignInErrorMessage(private val iView: IView) : (Error, String) -> Unit {

    override fun invoke(error: Error, message: String) {
        iView.showMessage(message)
    }
}
