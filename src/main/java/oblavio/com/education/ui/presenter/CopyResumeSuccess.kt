/*
 * Runs the success action only when the response code is 0; any other code does nothing.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

class CopyResumeSuccess(
    private val success: () -> Unit
) : (BaseRequest<out Any>) -> Unit {
    override fun invoke(response: BaseRequest<out Any>) {
        if (response.code == 0) {
            success()
        }
    }
}
