/*
 * Ends loading on every response, then passes non-null data to success or shows a fixed message.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.MessagePrivateDialogResponse
import oblavio.com.education.ui.view.IStudyActivity

class CourseDialogIdSuccess(private val loadingAction: (Boolean) -> Unit, private val success: (MessagePrivateDialogResponse.Data) -> Unit, private val view: IStudyActivity) : (MessagePrivateDialogResponse) -> Unit {
    override fun invoke(response: MessagePrivateDialogResponse) {
        loadingAction.invoke(false)
        // Null data shows the same fixed text as CourseDialogIdErrorHandler.
        if (response.data != null) {
            success.invoke(response.data)
        } else {
            view.showMessage("暂无私信")
        }
    }
}
