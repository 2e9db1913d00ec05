/*
 * A gender error callback that first shows the message through the presenter's view, then runs the
 * caller's failure action.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

/**
 * 修改性别错误
 */
class UpdateGenderErrorHandler(private val presenter: MainActivityPresenter,private val failure: ()->Unit):(Error ,String) ->Unit{
    override fun invoke(error: Error, message: String) {
        presenter.view().showMessage(message)
        failure()
    }
}
