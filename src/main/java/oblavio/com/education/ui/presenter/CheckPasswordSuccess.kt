/*
 * Runs the given success action for any response, regardless of its code or data.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

private class CheckPasswordSuccess(
    private val success: () -> Unit
) : (BaseRequest<out Any>) -> Unit {
    override fun invoke(response: BaseRequest<out Any>) {
        success()
    }
}
