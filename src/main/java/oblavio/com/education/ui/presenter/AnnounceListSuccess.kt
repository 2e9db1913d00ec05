/*
 * Passes a loaded announcement list to the view's setData, with the loadMore flag fixed when this
 * callback is built.
 */
package oblavio.com.education.ui.presenter

import java.util.ArrayList

import oblavio.com.education.model.StudyAnnounceItem
import oblavio.com.education.ui.view.IStudyActivity

class AnnounceListSuccess(private val view: IStudyActivity, private val loadMore: Boolean) : (ArrayList<StudyAnnounceItem>) -> Unit {
    override fun invoke(items: ArrayList<StudyAnnounceItem>) {
        view.setData(items, loadMore)
    }
}
