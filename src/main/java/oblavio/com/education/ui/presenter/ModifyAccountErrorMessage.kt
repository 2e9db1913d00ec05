/*
 * Shows the parsed account-change error text on the presenter's view, ignoring the Error value, so
 * all kinds look alike.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

internal class ModifyAccountErrorMessage(private val presenter: MainActivityPresenter) : (Error, String) -> Unit {
    override fun invoke(error: Error, message: String) {
        presenter.view().showMessage(message)
    }
}
