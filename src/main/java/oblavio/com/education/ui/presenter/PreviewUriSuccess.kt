package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.UriPreviewRequest

internal class PreviewUriSuccess(private val success: (String) -> Unit) : (UriPreviewRequest) -> Unit {

    override fun invoke(request: UriPreviewRequest) {
        // With null data the callback is never invoked, so the caller gets no result.
        // Null data skips the callback, so success only ever receives online_file.
        if (request.data != null)
            success.invoke(request.data!!.online_file)
    }
}
