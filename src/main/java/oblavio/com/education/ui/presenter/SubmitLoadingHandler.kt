/*
 * Shows the loading tip dialog when handed a Disposable, a signature that fits an RxJava
 * doOnSubscribe callback.
 */
package oblavio.com.education.ui.presenter

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import io.reactivex.disposables.Disposable

internal class SubmitLoadingHandler(private val showLoadingTip : QMUITipDialog) : (Disposable) -> Unit {


    override fun invoke(disposable: Disposable) {
        showLoadingTip.show()
    }
}
