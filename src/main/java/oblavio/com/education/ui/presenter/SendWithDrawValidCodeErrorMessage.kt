/*
 * Shows a parsed error message on the presenter's view, which is looked up on each call rather
 * than stored.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

internal class SendWithDrawValidCodeErrorMessage(val presenter: StudyFragmentPresenter) : (Error, String) -> Unit {
    override fun invoke(error: Error, message: String) {
        presenter.view().showMessage(message)
    }
}
