/*
 * Ignores the response content and runs the supplied success callback for each response.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

class ApplyWithDrawSuccess(private val success: () -> Unit) : (BaseRequest<*>) -> (Unit) {
    override fun invoke(response: BaseRequest<*>) {
        success.invoke()
    }
}
