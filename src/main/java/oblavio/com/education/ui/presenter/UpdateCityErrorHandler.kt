/*
 * A city error callback that sends the message text to the presenter's view with showMessage.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

class UpdateCityErrorHandler(private val presenter: MainActivityPresenter):(Error ,String) ->Unit{
    override fun invoke(error: Error, message: String) {
        presenter.view().showMessage(message)
    }
}
