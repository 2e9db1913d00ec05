/*
 * Callback for parse that shows just the message on the view; the Error value is not used.
 */
package oblavio.com.education.ui.presenter

import com.pelnerix.mvp_core.base.interfaces.IView
import github.library.utils.Error

internal class UoocEnergyMessageShower(private val iView: IView) :
    ((Error, String) -> Unit) {
    override operator fun invoke(error: Error, message: String) {
        iView.showMessage(message)
    }
}
