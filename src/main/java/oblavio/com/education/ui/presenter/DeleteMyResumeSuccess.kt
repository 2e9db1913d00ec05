package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

private class DeleteMyResumeSuccess(
    private val success: () -> Unit
) : (BaseRequest<out Any>) -> Unit {
    /**
     * Fires success for any delivered response, whatever its body holds.
     * Ignores the response body; any completed request counts as a delete.
     */
    override fun invoke(response: BaseRequest<out Any>) {
        success()
    }
}
