/*
 * Unwraps a cached Reply of study status and, when its data is present, updates the view and then
 * runs success.
 */
package oblavio.com.education.ui.presenter

import io.rx_cache2.Reply

import oblavio.com.education.api.request.StudyStatusRequest
import oblavio.com.education.ui.view.IStudyActivity

class CourseLearnSuccess(private val view: IStudyActivity, private val success: () -> Unit) : (Reply<StudyStatusRequest>) -> Unit {
    override fun invoke(reply: Reply<StudyStatusRequest>) {
        // Null data skips both calls.
        if (reply.data.data != null) {
            view.getCourseLearnSuccess(reply.data.data!!)
            success.invoke()
        }
    }
}
