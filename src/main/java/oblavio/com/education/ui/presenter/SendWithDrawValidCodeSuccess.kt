/*
 * On success, runs the supplied no-argument callback and ignores the response contents.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

internal class SendWithDrawValidCodeSuccess(val success: () -> Unit) : (BaseRequest<*>) -> Unit {
    override fun invoke(request: BaseRequest<*>) {
        success()
    }
}
