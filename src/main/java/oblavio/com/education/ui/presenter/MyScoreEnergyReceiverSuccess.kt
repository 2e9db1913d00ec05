/*
 * Success callback that ignores the response body entirely and only runs the supplied success
 * action.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

class MyScoreEnergyReceiverSuccess(
    private val success: () -> Unit
) : (BaseRequest<*>) -> Unit {

    override fun invoke(response: BaseRequest<*>) {
        success()
    }
}
