/*
 * A birthday success callback that runs the caller's action first, then notifies the presenter's
 * view through updateInfoSuccess, in that order.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

/**
 * 修改生日成功
 */
class UpdateBirthSuccess(private val success:()->Unit,private val presenter: MainActivityPresenter):
    (BaseRequest<*>) -> Unit {
    override fun invoke(request: BaseRequest<*>) {
        success()
        presenter.view().updateInfoSuccess()
    }
}
