package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.pelnerix.mvp_core.base.interfaces.IView

internal class PointExchangeErrorHandler(
    private val tipDialogForLoading: QMUITipDialog,
    private val iView: IView
)
    : (Throwable) -> Unit
{
    override fun invoke(e: Throwable) {
        // The message is shown before the loading dialog is dismissed, and the dialog is closed on
        // every error path.
        e.parse(PointExchangeMessageHandler(iView))
        tipDialogForLoading.dismiss()
    }
}
