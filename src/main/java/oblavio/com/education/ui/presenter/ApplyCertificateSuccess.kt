/*
 * Runs the given action for every response, ignoring its code and data.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

private class ApplyCertificateSuccess(
    private val success: () -> Unit
) : (BaseRequest<out Any>) -> Unit {
    override fun invoke(response: BaseRequest<out Any>) {
        success()
    }
}
