/*
 * Holds one post row and maps its numeric identify code to a string resource and a title.
 */
package oblavio.com.education.model

import androidx.annotation.StringRes
import oblavio.com.education.R

data class StudyPostingItem(
    val identify: Int,
    val title: String, val author: String, val time: String,
    var likeCount: String, var isLike: Boolean, var pid: String
) {


    @StringRes
    fun getIdentifyName(): Int {
        // Codes 20 and 30 get their own resources; every other code falls back to
        // my_study_posting_student.
        return when (identify) {
            20 -> R.string.my_study_posting_teacher
            30 -> R.string.my_study_posting_teacher_assistant
            else -> R.string.my_study_posting_student
        }
    }

    /**
     * For codes 20 and 30 the title is prefixed with three ideographic spaces and two ASCII
     * spaces.
     */
    val targetTitle: String
        get() = if (identify == 20 || identify == 30) {
            "\u3000\u3000\u3000  $title"
        } else title


}
