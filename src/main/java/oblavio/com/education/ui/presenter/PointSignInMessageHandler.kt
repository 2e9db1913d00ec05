/*
 * Shows the message of a parsed error on iView, and the Error value itself is ignored.
 */
package oblavio.com.education.ui.presenter

import com.pelnerix.mvp_core.base.interfaces.IView
import github.library.utils.Error

internal class PointSignInMessageHandler(
    private val iView: IView)
    : (Error, String) -> Unit
{
    override fun invoke(error: Error, message: String) {
        iView.showMessage(message)
    }
}
