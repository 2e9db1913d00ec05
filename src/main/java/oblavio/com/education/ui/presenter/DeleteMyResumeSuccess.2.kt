package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

class DeleteMyResumeSuccess(private val success: () -> Unit) : (BaseRequest<*>) -> Unit {
    /**
     * Ignores the response body; any completed request counts as a delete.
     */
    override fun invoke(request: BaseRequest<*>) {
        success.invoke()
    }
}
