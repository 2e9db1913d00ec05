/*
 * Wraps a list of SubComment records, each carrying title, time and two flags.
 */
package oblavio.com.education.model

data class HahaCommentItem(
        val items: List<SubComment>
) {

    data class SubComment(
            val title: String,
            val time: String,
            val isHot: Boolean,
            val isLevelTop: Boolean
    )
}
