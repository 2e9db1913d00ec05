/*
 * Passes a loaded comment list to the view's setData, using the loadMore flag fixed when this
 * callback was built.
 */
package oblavio.com.education.ui.presenter

import java.util.ArrayList

import oblavio.com.education.model.StudyDiscussItem
import oblavio.com.education.ui.view.IStudyActivity

class CommentListSuccess(private val view: IStudyActivity, private val loadMore: Boolean) : (ArrayList<StudyDiscussItem>) -> Unit {
    override fun invoke(items: ArrayList<StudyDiscussItem>) {
        view.setData(items, loadMore)
    }
}
