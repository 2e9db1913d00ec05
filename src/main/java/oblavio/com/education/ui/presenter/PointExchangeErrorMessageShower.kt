package oblavio.com.education.ui.presenter

import com.pelnerix.mvp_core.base.interfaces.IView
import github.library.utils.Error

/**
 * Shows the error text only; Error kind is ignored.
 */
internal class PointExchangeErrorMessageShower(private val iView: IView) : ((Error, String) -> Unit) {
    override operator fun invoke(p1: Error, p2: String) {
        iView.showMessage(p2)
    }
}
