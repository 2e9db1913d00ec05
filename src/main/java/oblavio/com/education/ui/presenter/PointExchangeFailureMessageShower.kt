/*
 * Callback for parse that shows just the message text on the view, leaving the Error value unused.
 */
package oblavio.com.education.ui.presenter

import com.pelnerix.mvp_core.base.interfaces.IView
import github.library.utils.Error

internal class PointExchangeFailureMessageShower(private val iView: IView) : ((Error, String) -> Unit) {
        override operator fun invoke(error: Error, message: String) {
        iView.showMessage(message)
    }
}
