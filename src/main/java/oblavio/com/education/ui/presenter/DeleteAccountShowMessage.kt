/*
 * Shows the message on the view obtained from the presenter, ignoring the Error value.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

class DeleteAccountShowMessage(private val presenter: MainActivityPresenter) :
    (Error, String) -> Unit {
    override fun invoke(error: Error, message: String) {
        presenter.view().showMessage(message)
    }
}
