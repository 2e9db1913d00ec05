/*
 * Invokes the success action for every response without checking its code or data.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

private class CheckValidCodeSuccess(
    private val success: () -> Unit
) : (BaseRequest<out Any>) -> Unit {
    override fun invoke(response: BaseRequest<out Any>) {
        success()
    }

}
