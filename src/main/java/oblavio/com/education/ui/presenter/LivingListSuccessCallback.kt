/*
 * Delivers mapped living items to the view's setData together with the isLoadMore flag captured
 * when this callback was built.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.model.StudyLivingItem
import oblavio.com.education.ui.view.IStudyActivity

internal class LivingListSuccessCallback(
    private val view: IStudyActivity,
    private val isLoadMore:Boolean
) : (ArrayList<StudyLivingItem>) -> Unit{
    override fun invoke(result: ArrayList<StudyLivingItem>) {
        view.setData(result,isLoadMore)

    }
}
