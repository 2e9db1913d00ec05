/*
 * Ends a completed point exchange: the loading dialog is dismissed first, then the success
 * callback runs without any response data.
 */
package oblavio.com.education.ui.presenter

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import oblavio.com.education.api.request.BaseRequest

internal class PointExchangeCompleteHandler(
    private val tipDialogForLoading: QMUITipDialog, private val success: (() -> Unit)
) : ((BaseRequest<out Any>) -> Unit) {
    override operator fun invoke(response: BaseRequest<out Any>) {
        tipDialogForLoading.dismiss()
        success()
    }
}
