/*
 * Holds one page value and a list of jokes as immutable data; a Joke may point to a Root with its
 * own text and time, and both use the shared Pic type for picture details.
 */
package oblavio.com.education.api.request

data class HahaMobileRequest(
        val page: String,
        val joke: List<Joke>
) {
    /**
     * root and pic are nullable, so code reading a Joke must handle one with no Root and no
     * picture; all other fields are required.
     */
    data class Joke(
            val root: Root?,
            val id: Int,
            val content: String,
            val type: Int,
            val uid: Int,
            val time: String,
            val good: Int,
            val bad: Int,
            val vote: Int,
            val comment_num: Int,
            val anonymous: Int,
            val appid: Int,
            val topic: Int,
            val topic_content: String,
            val pic: Pic?,
            val user_name: String,
            val user_pic: String
    )

    data class Root(
            val id: Int,
            val content: String,
            val time: String,
            val pic: Pic?
    )

    data class Pic(
            val path: String,
            val name: String,
            val width: Int,
            val height: Int,
            val animated: Int
    )
}
