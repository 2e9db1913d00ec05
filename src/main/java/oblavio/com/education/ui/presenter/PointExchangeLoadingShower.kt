/*
 * Shows the loading dialog each time it is invoked; the Disposable argument is neither kept nor
 * used.
 */
package oblavio.com.education.ui.presenter

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import io.reactivex.disposables.Disposable

internal class PointExchangeLoadingShower(private val tipDialogForLoading: QMUITipDialog) :
    ((Disposable) -> Unit) {
    override operator fun invoke(disposable: Disposable) {
        tipDialogForLoading.show()
    }
}
