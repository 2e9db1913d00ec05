/*
 * Shows the parsed logout error text on the presenter's view; the Error value is ignored, so every
 * kind looks the same.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

internal class LogoutErrorMessage(private val presenter: MainActivityPresenter) :
    (Error, String) -> Unit {
    override fun invoke(error: Error, message: String) {
        presenter.view().showMessage(message)
    }
}
