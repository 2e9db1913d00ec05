package oblavio.com.education.ui.presenter

import com.pelnerix.mvp_core.base.interfaces.IView
import github.library.utils.Error

/**
 * Shows only the message text of a failed energy-top request; the Error value is ignored.
 */
class MyScoreCoeffcientTopErrorMessage(
        private val iView: IView
) : (Error, String) -> Unit {

    override fun invoke(error: Error, message: String) {
        iView.showMessage(
                msg = message
        )
    }

}
