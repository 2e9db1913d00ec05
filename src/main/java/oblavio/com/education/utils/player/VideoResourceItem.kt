/*
 * An immutable value pairing a video's URL and title with its subtitle file URLs.
 */
package oblavio.com.education.utils.player

data class VideoResourceItem(
        val videoUrl: String,
        val videoTitle: String,
        val srtUrl: List<String>
)
