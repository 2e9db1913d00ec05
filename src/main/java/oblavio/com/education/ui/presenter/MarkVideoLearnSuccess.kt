/*
 * Turns an uploaded study-progress response into a single finished flag for the caller's callback.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.StudyUploadProgressRequest

internal class MarkVideoLearnSuccess(val finish: (Boolean) -> Unit) : (StudyUploadProgressRequest) -> Unit {
    override fun invoke(request: StudyUploadProgressRequest) {
        // When data is null, finish is never called.
        request.data?.let {
            // A finished value of exactly 1 gives true; 0 or any other value gives false.
            finish(it.finished == 1)
        }
    }
}
