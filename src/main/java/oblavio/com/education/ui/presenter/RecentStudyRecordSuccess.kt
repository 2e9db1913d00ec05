/*
 * Unwraps the response's data and passes it to success; a null data field throws
 * NullPointerException through the !! operator.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.RecentStudyRequest

internal class RecentStudyRecordSuccess(
    private val success: (RecentStudyRequest.SData) -> Unit
) : (RecentStudyRequest) -> Unit {

    override fun invoke(request: RecentStudyRequest) {

        success.invoke(request.data!!)

    }
}
