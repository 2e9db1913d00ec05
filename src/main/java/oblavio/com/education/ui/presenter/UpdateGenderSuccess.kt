/*
 * A gender success callback that runs the caller's action first, then notifies the presenter's
 * view through updateInfoSuccess, in that order.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

/**
 * 修改性别成功
 */
class UpdateGenderSuccess(private val success:()->Unit,private val presenter: MainActivityPresenter):
    (BaseRequest<*>) -> Unit {
    override fun invoke(request: BaseRequest<*>) {
        success()
        presenter.view().updateInfoSuccess()
    }
}
