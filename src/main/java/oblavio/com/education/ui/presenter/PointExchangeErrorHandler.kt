/*
 * Handles a failed point exchange by passing the throwable to parse with a
 * PointExchangeErrorMessageShower, then dismissing the loading dialog.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.pelnerix.mvp_core.base.interfaces.IView

internal class PointExchangeErrorHandler(
    private val tipDialogForLoading: QMUITipDialog, private val iView: IView
) : ((Throwable) -> Unit) {
    override operator fun invoke(error: Throwable) {
        error.parse(PointExchangeErrorMessageShower(iView))
        // The dismissal runs only after parse returns.
        tipDialogForLoading.dismiss()
    }
}
