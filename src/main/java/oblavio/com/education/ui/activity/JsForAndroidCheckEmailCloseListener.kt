/*
 * Handles the close action of the email binding dialog. It dismisses the dialog, then opens the
 * account settings screen with mail change and mail binding flags set.
 */
package oblavio.com.education.ui.activity

import android.app.Activity
import android.app.Dialog

import androidx.core.os.bundleOf

import com.github.library.utils.ext.router

import oblavio.com.education.ui.widget.EmailBindingDialog

class JsForAndroidCheckEmailCloseListener(
    private val activity: CommonWebActivity,
    private val selectCid: String
) : EmailBindingDialog.OnCloseListener {

    override fun onClick(dialog: Dialog?) {
        dialog?.dismiss()
        activity.startActivityLauncher.launch(
            SettingChangeAccountActivity::class.java,
            bundleOf(
                "isChangeMail" to "true",
                "isMailBinding" to "true",
            )
        ) { resultCode, _ ->
            if (resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK result opens the study screen for the stored cid; any other
                // result code does nothing.
                router(activity, "StudyActivity", "cid" to selectCid)
            }
        }
    }
}
