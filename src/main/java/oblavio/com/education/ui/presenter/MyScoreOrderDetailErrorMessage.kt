/*
 * Drops the Error and shows just the message string through the IView's showMessage.
 */
package oblavio.com.education.ui.presenter

import com.pelnerix.mvp_core.base.interfaces.IView
import github.library.utils.Error

class MyScoreOrderDetailErrorMessage(private val iView: IView) : (Error, String) -> Unit {

    override fun invoke(error: Error, message: String) {

        iView.showMessage(message)

    }

}
