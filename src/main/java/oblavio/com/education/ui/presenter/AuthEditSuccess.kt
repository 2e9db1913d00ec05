/*
 * Runs the supplied action on every response without inspecting its code or data.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

private class AuthEditSuccess(
    private val success: () -> Unit
) : (BaseRequest<out Any>) -> Unit {
    override fun invoke(response: BaseRequest<out Any>) {
        success()
    }

}
