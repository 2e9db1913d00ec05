/*
 * An unbind error callback that forwards the message text to the presenter's view through
 * showMessage.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

/**
 * 解绑错误
 */
class UnBindErrorHandler(private val presenter: MainActivityPresenter) :
    (Error, String) -> Unit {
    override fun invoke(error: Error, message: String) {
        presenter.view().showMessage(message)
    }
}
