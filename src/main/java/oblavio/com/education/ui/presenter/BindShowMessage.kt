/*
 * Shows the message text on the presenter's view; the Error argument is not read.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

class BindShowMessage(private val presenter: MainActivityPresenter) : (Error, String) -> Unit {
    override fun invoke(error: Error, message: String) {
        presenter.view().showMessage(message)
    }
}
