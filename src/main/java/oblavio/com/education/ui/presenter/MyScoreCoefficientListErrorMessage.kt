/*
 * Receives the Error and message produced for a failed coefficient-list request and passes both,
 * unchanged, to the IList's setMessage as error and content.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error
import oblavio.com.education.ui.view.IList

class MyScoreCoefficientListErrorMessage(
        private val iView: IList
) : (Error, String) -> Unit {

    override fun invoke(error: Error, message: String) {
        iView.setMessage(
                error = error,
                content = message
        )
    }
}
