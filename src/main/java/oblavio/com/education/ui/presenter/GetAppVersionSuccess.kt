/*
 * Unwraps a version response and forwards its data to the caller's callback.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.VersionData
import oblavio.com.education.api.request.VersionRequest

class GetAppVersionSuccess(private val success: (VersionData?) -> Unit) : (VersionRequest) -> Unit {

    override fun invoke(request: VersionRequest) {
        // The data may be null, and the callback receives it unchanged.
        success.invoke(request.data)
    }

}
