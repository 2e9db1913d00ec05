/*
 * Holds a count and comments grouped as lists of lists, empty by default.
 */
package oblavio.com.education.api.request

data class HahaMobileCommentRequest(
        val count: Int = 0,
        val comments: List<List<Comment>> = emptyList()
) {
    data class Comment(val id: Int, val content: String, val type: String, val time: String, val top: Int)
}
