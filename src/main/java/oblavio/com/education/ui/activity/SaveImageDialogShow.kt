/*
 * Shows the given tip dialog and returns that same instance, so the caller can keep it and dismiss
 * it later.
 */
package oblavio.com.education.ui.activity

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

object SaveImageDialogShow : (QMUITipDialog) -> QMUITipDialog {

    override fun invoke(dialog: QMUITipDialog): QMUITipDialog {
        return dialog.apply { show() }
    }
}
