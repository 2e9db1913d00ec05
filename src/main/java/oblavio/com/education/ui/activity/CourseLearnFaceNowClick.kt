/*
 * Logs the face_now event, then opens LocationWebActivity on the bundled privacy policy page.
 */
package oblavio.com.education.ui.activity

import com.github.library.utils.ext.router
import oblavio.com.education.R
import oblavio.com.education.utils.MobEvent

internal class CourseLearnFaceNowClick(val activity: StudyActivity) : () -> Unit {
    override fun invoke() {
        MobEvent(activity,"face_now")
        // The title comes from the privacy policy string resource.
        router(activity, "LocationWebActivity", "title" to activity.getString(R.string.face_record_select_privacy_policy), "url" to "file:///android_asset/index_privacy_policy.html ")
    }
}
