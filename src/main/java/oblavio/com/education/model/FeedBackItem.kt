/*
 * Id and title pair whose mutable isSel flag defaults to false.
 */
package oblavio.com.education.model

data class FeedBackItem(
        val id: String,
        val title: String,
        var isSel: Boolean = false
)
