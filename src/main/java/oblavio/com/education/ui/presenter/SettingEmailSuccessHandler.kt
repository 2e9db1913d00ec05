/*
 * A request-success callback that runs the given action without reading the request it receives.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

/**
 * 绑定邮箱success
 */
class SettingEmailSuccessHandler(private val success: () -> Unit) :
    (BaseRequest<*>) -> Unit {

    override fun invoke(request: BaseRequest<*>) {
        success()
    }
}
