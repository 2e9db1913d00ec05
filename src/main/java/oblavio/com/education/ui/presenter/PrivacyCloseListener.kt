/*
 * Bridges the privacy dialog's close listener to a callback: it dismisses the dialog first, then
 * passes on the confirm flag.
 */
package oblavio.com.education.ui.presenter

import android.app.Dialog
import oblavio.com.education.ui.widget.PrivacyRemindDialog

class PrivacyCloseListener(private val complete:(confirm:Boolean) ->Unit):PrivacyRemindDialog.OnCloseListener {
    override fun onClick(dialog: Dialog, confirm: Boolean) {
        dialog.dismiss()
        complete(confirm)
    }
}
