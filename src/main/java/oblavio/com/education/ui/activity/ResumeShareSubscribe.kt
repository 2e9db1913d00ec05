/*
 * Shows the tip dialog as soon as the subscription starts; ResumeShareError dismisses a tip dialog
 * when an error occurs.
 */
package oblavio.com.education.ui.activity

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import io.reactivex.disposables.Disposable

class ResumeShareSubscribe(private val tip: QMUITipDialog) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        tip.show()
    }
}
