package oblavio.com.education.ui.presenter

import com.pelnerix.mvp_core.base.interfaces.IView
import github.library.utils.Error

/**
 * Shows only the message text from parse.
 */
internal class PointExchangeFailureMessageShower(private val iView: IView) : ((Error, String) -> Unit) {
        override operator fun invoke(p1: Error, p2: String) {
        iView.showMessage(p2)
    }
}
