/*
 * Shows a parsed auth-info error message through the presenter's view and ignores the Error value.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

class GetAuthInfoMessage(private val presenter: MainActivityPresenter) : (Error, String) -> Unit {
    override fun invoke(error: Error, message: String) {
        presenter.view().showMessage(message)
    }
}
