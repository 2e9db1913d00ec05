/*
 * Takes dialog data and does nothing, usable where a success callback is required.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.MessagePrivateDialogResponse

object IgnoreCourseDialog : (MessagePrivateDialogResponse.Data) -> Unit {

    override fun invoke(data: MessagePrivateDialogResponse.Data) {
    }
}
