/*
 * A video ad's page and image URL; isShow starts true unless passed.
 */
package oblavio.com.education.model

data class VideoAdItem(
        var page: String,
        var imageUrl: String,
        var isShow: Boolean = true
)
