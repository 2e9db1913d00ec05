/*
 * Opens a private chat in CommonWebActivity, titled with the recipient's name and using a close
 * icon.
 */
package oblavio.com.education.ui.activity

import com.github.library.utils.ext.router
import oblavio.com.education.R
import oblavio.com.education.api.request.MessagePrivateDialogResponse

internal class ChatDialogRouter(val activity: StudyActivity) : (MessagePrivateDialogResponse.Data) -> Unit {
    override fun invoke(dialog: MessagePrivateDialogResponse.Data) {
        // A dialog id of 42 gives the path app/chat/id/42.
        router(activity, "CommonWebActivity", "title" to dialog.to_name,"leftImage" to R.mipmap.ic_webview_close_black, "url" to "app/chat/id/" + dialog.dialog_id)
    }
}
