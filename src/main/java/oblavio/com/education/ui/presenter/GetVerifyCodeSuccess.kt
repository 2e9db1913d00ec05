/*
 * Runs the caller's callback when the request succeeds; the response body is never read.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

internal class GetVerifyCodeSuccess(private val success: () -> Unit) : (BaseRequest<*>) -> Unit {
    override fun invoke(request: BaseRequest<*>) = success.invoke()
}
