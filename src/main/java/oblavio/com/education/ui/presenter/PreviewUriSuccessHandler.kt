/*
 * Passes the online_file of a preview response's data to the success callback. When data is null,
 * nothing is called.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.UriPreviewRequest

internal class PreviewUriSuccessHandler(private val success : (t: String) -> Unit) : (UriPreviewRequest) -> Unit {


    override fun invoke(response: UriPreviewRequest) {
        response.data?.also {
            success.invoke(it.online_file)
        }
    }
}
