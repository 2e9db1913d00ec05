/*
 * Turns loading on via loadingAction(true) when subscribed; the Disposable itself is not used.
 */
package oblavio.com.education.ui.presenter

import io.reactivex.disposables.Disposable

class CourseDialogIdLoadingStarter(private val loadingAction: (Boolean) -> Unit) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        loadingAction.invoke(true)
    }
}
