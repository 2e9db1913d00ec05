/*
 * Binds BaseRequest to ImageItem, which pairs url and res_code strings.
 */
package oblavio.com.education.api.request

class UploadImageRequest : BaseRequest<UploadImageRequest.ImageItem>() {

    data class ImageItem(
        val url: String,
        val res_code: String
    )
}
