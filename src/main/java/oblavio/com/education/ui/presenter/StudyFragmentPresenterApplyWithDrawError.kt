/*
 * Shows the message through the presenter's view via showMessage; the Error value is not used.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

class StudyFragmentPresenterApplyWithDrawError(private val presenter: StudyFragmentPresenter) : (Error, String) -> Unit {

    override fun invoke(error: Error, message: String) {
        presenter.view().showMessage(message)
    }
}
