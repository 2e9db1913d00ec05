/*
 * Nests one Comment data class whose fields all default to zero or empty text, so it can be built
 * with no arguments.
 */
package oblavio.com.education.api.request

class HahaMobileTopicListRequest {

    data class Comment(
            val id: Int = 0,
            val content: String = "",
            val number: Int = 0,
            val follower: Int = 0,
            val hot: Int = 0,
            val recommend: Int = 0
    )
}
