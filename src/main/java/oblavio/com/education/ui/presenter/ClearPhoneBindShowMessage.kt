/*
 * Shows the message on the presenter's view; nothing reads the Error argument.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

class ClearPhoneBindShowMessage(private val presenter: MainActivityPresenter) : (Error, String) -> Unit {
    override fun invoke(error: Error, message: String) {
        presenter.view().showMessage(message)
    }
}
