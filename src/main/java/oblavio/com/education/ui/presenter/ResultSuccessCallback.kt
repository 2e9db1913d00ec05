/*
 * Passes the StudyResultItem from a successful request directly to the view's setResult method.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.model.StudyResultItem
import oblavio.com.education.ui.view.IStudyActivity

internal class ResultSuccessCallback(
    private val view: IStudyActivity
) : (StudyResultItem) -> Unit{
    override fun invoke(result: StudyResultItem) {
        view.setResult(result)
    }
}
