/*
 * Given the Disposable of a started exam request, this shows the view's loading state; the
 * Disposable itself is not kept.
 */
package oblavio.com.education.ui.presenter

import io.reactivex.disposables.Disposable
import oblavio.com.education.ui.view.IStudyActivity

internal class ExpandExamsLoadingCallback(
    private val view: IStudyActivity
):(Disposable)->Unit {
    override fun invoke(result: Disposable) {
        view.showLoading()
    }
}
