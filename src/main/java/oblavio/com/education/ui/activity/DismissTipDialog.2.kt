package oblavio.com.education.ui.activity

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * Dismisses whichever tip dialog is passed in.
 */
internal object DismissTipDialog : (QMUITipDialog) -> Unit {
    override fun invoke(it:QMUITipDialog) {
        it.dismiss()
    }
}
