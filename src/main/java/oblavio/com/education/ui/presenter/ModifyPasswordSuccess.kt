/*
 * Runs the caller's callback on a successful password change; the response contents are not
 * inspected.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

internal class ModifyPasswordSuccess(private val success: () -> Unit) : (BaseRequest<*>) -> Unit {
    override fun invoke(request: BaseRequest<*>) {
        success.invoke()
    }
}
