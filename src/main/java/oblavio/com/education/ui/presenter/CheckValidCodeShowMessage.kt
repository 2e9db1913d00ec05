/*
 * Shows the message on the view returned by the presenter, ignoring the Error.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

class CheckValidCodeShowMessage(private val presenter: MainActivityPresenter) : (Error, String) -> Unit {
    override fun invoke(error: Error, message: String) {
        presenter.view().showMessage(message)
    }
}
