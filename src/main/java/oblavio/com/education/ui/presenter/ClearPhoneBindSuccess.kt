/*
 * For any response, runs the caller's action and then calls getUserInfo on the presenter, in that
 * order.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

private class ClearPhoneBindSuccess(
    private val success: () -> Unit,
    private val presenter: MainActivityPresenter
) : (BaseRequest<out Any>) -> Unit {
    override fun invoke(response: BaseRequest<out Any>) {
        success()
        presenter.getUserInfo()
    }
}
