/*
 * On any response, runs the caller's action first and then calls getUserInfo on the presenter.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

class BindSuccess(
    private val success: () -> Unit,
    private val presenter: MainActivityPresenter
) : (BaseRequest<out Any>) -> Unit {
    override fun invoke(response: BaseRequest<out Any>) {
        success()
        presenter.getUserInfo()
    }
}
