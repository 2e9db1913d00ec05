/*
 * On success, this passes the request's msg to the callback first, then calls the presenter's
 * getUserInfo.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

class UnBindSuccess (private val success:(String) ->Unit,
private val presenter: MainActivityPresenter
) :
    (BaseRequest<*>) -> Unit {
    override fun invoke(request: BaseRequest<*>) {
        success(request.msg)
        presenter. getUserInfo()
    }
}
