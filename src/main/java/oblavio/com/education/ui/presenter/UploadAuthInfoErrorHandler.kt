/*
 * An identity-info submission error callback that shows the message text through the presenter's
 * view with showMessage.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

/**
 * 提交身份认证error 处理
 */
class UploadAuthInfoErrorHandler(private val presenter: MainActivityPresenter):
    (Error ,String) ->Unit{
    override fun invoke(error: Error, message: String) {
        presenter.view().showMessage(message)

    }
}
