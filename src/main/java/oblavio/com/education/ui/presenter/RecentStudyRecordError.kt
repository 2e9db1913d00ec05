/*
 * Ignores any recent-study error and still calls success, passing a newly built SData(0, "", "")
 * instead.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.RecentStudyRequest

internal class RecentStudyRecordError(
    private val success: (RecentStudyRequest.SData) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {

        success.invoke(RecentStudyRequest.SData(0, "", ""))
    }
}
