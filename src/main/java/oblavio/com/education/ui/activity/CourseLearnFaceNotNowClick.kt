/*
 * Only logs the face_not_now event and changes nothing else.
 */
package oblavio.com.education.ui.activity

import oblavio.com.education.utils.MobEvent

internal class CourseLearnFaceNotNowClick(val activity: StudyActivity) : () -> Unit {
    override fun invoke() {
        MobEvent(activity,"face_not_now")
    }
}
