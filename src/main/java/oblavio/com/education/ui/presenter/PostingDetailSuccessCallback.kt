/*
 * Unpacks the map built by PostingDetailMapper, sets the thread head on the view when present,
 * then passes the post list and isLoadMore to setData.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.model.StudyPostingHeadItem
import oblavio.com.education.model.StudyPostingItem
import oblavio.com.education.ui.view.IStudyActivity

internal class PostingDetailSuccessCallback(
    private val view: IStudyActivity,
    private val isLoadMore:Boolean
) : (Map<String, Any?>) -> Unit{
    override fun invoke(result: Map<String, Any?>) {
        (result["postsItem"] as ArrayList<StudyPostingItem>).apply {
            // A null headItem, as produced for load-more pages, skips this step, and the head is
            // set before the posts are handed over.
            result["headItem"]?.let {
                view.setPostingDetailHeadItem(it as StudyPostingHeadItem)
            }

            view.setData(
                this,
                isLoadMore
            )
        }

    }
}
