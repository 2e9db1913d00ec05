/*
 * Success callback that ignores the returned BaseRequest and just runs the supplied success
 * action.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

internal class PointSignInSuccessHandler(
    private val success: () -> Unit)
    : (BaseRequest<*>) -> Unit
{
    override fun invoke(request: BaseRequest<*>) {
        success()
    }
}
