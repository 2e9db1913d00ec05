/*
 * Holds a post header's display data and derives one view visibility from its image list.
 */
package oblavio.com.education.model

import android.view.View

data class StudyPostingHeadItem(
    val title: String,
    val subTitle: String,
    val content: String,
    val imgs: List<String>,
    val author: String,
    val time: String,
    var replyCount: String
) {

    val headLayoutVisiable: Int
        get() {
            // An empty image list gives GONE, so the layout also frees its space.
            return if (imgs.isNotEmpty()) {
                View.VISIBLE
            } else View.GONE
        }

}
