/*
 * Shows the loading dialog on every call; the Disposable it receives is not stored or touched.
 */
package oblavio.com.education.ui.presenter

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import io.reactivex.disposables.Disposable

internal class PointExchangeLoadingStarter(private val tipDialogForLoading: QMUITipDialog) :
    ((Disposable) -> Unit) {
    override operator fun invoke(disposable: Disposable) {
        tipDialogForLoading.show()
    }
}
