package oblavio.com.education.ui.activity

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * Callback that closes the tip dialog it is handed, for code that takes a function value.
 * Dismisses whichever tip dialog is passed in.
 */
object DismissTipDialog : (QMUITipDialog) -> Unit {
    override fun invoke(tipDialog: QMUITipDialog) {
        tipDialog.dismiss()
    }

}
