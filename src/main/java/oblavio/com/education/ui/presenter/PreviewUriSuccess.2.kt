package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.UriPreviewRequest

internal class PreviewUriSuccess(val success: (String) -> Unit) : (UriPreviewRequest) -> Unit {
    override fun invoke(request: UriPreviewRequest) {
        // Null data skips the callback, so success only ever receives online_file.
        request.data?.let {
            success(it.online_file)
        }
    }
}
