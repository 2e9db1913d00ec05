/*
 * Finishes a successful point exchange by dismissing the loading dialog and then running the
 * success callback; the response is not read.
 */
package oblavio.com.education.ui.presenter

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import oblavio.com.education.api.request.BaseRequest

internal class PointExchangeSuccessHandler(
    private val tipDialogForLoading: QMUITipDialog, private val success: (() -> Unit)
) : ((BaseRequest<out Any>) -> Unit) {
    override operator fun invoke(response: BaseRequest<out Any>) {
        tipDialogForLoading.dismiss()
        success()
    }
}
