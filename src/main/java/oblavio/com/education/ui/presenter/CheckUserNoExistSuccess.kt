/*
 * Passes the response's Boolean data to the callback; null data is reported as false.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

private class CheckUserNoExistSuccess(
    private val success: (isTrue: Boolean) -> Unit
) : (BaseRequest<Boolean>) -> Unit {
    override fun invoke(response: BaseRequest<Boolean>) {
        success(response.data ?: false)
    }
}
