/*
 * Binds BaseRequest to Data, holding one string field, online_file.
 */
package oblavio.com.education.api.request

class UriPreviewRequest : BaseRequest<UriPreviewRequest.Data>() {
    data class Data(
        val online_file: String
    )
}
