/*
 * Shows the message text on the presenter's view without inspecting the Error value.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

class CheckPasswordShowMessage(private val presenter: MainActivityPresenter) :
    (Error, String) -> Unit {
    override fun invoke(error: Error, message: String) {
        presenter.view().showMessage(message)
    }
}
