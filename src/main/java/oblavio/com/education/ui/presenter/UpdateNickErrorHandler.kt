/*
 * A nickname error callback that sends the failure message to the presenter's view through
 * showMessage.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

/**
 * 修改昵称错误信息处理
 */
class UpdateNickErrorHandler(private val presenter: MainActivityPresenter):
    (Error, String) -> Unit {
    override fun invoke(error: Error, message: String) {
        presenter.view().showMessage(message)
    }
}
