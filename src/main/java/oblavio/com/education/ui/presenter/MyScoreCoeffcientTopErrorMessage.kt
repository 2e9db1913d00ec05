package oblavio.com.education.ui.presenter

import com.pelnerix.mvp_core.base.interfaces.IView
import github.library.utils.Error

/**
 * Shows only the message text of a failed energy-top request; the Error value is ignored.
 */
class MyScoreCoeffcientTopErrorMessage(
        private val iView: IView
) : (Error, String) -> Unit {

    override fun invoke(p1: Error, p2: String) {
        iView.showMessage(
                msg = p2
        )
    }

}
