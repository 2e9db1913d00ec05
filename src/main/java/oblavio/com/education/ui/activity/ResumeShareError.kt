/*
 * When sharing fails, dismisses the tip dialog it was built with and discards the Throwable.
 */
package oblavio.com.education.ui.activity

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

class ResumeShareError(private val tip: QMUITipDialog) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        tip.dismiss()
    }
}
