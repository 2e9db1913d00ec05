/*
 * Dismisses the loading tip dialog before showing the message, so the dialog does not stay open
 * behind the error. The Error value is not used.
 */
package oblavio.com.education.ui.presenter

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import github.library.utils.Error
import oblavio.com.education.ui.view.IExamCenterActivity

internal class SavePaperErrorMessageHandler(private val showLoadingTip : QMUITipDialog,private val view : IExamCenterActivity) : (Error, String) -> Unit {


    override fun invoke(error: Error, message: String) {
        showLoadingTip.dismiss()
        view.showMessage(msg = message)
    }
}
