/*
 * On a save failure, hands the Throwable to parse with a SavePaperErrorMessageHandler, which
 * closes the loading dialog and then shows the message.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import oblavio.com.education.ui.view.IExamCenterActivity

internal class SavePaperErrorHandler(private val showLoadingTip : QMUITipDialog,private val view : IExamCenterActivity) : (Throwable) -> Unit {


    override fun invoke(error: Throwable) {
        error.parse(SavePaperErrorMessageHandler(showLoadingTip,view))
    }
}
