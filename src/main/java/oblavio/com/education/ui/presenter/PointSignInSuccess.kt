/*
 * On success, shows a fixed confirmation text on the view before running the caller's callback;
 * the response contents are never read.
 */
package oblavio.com.education.ui.presenter

import com.pelnerix.mvp_core.base.interfaces.IView

import oblavio.com.education.api.request.BaseRequest

internal class PointSignInSuccess(private val iView: IView,private val success: () -> Unit) : (BaseRequest<*>) -> Unit {
    override fun invoke(request: BaseRequest<*>) {
        iView.showMessage("签到成功")
        success.invoke()
    }
}
