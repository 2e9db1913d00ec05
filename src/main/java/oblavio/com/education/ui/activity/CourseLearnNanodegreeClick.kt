/*
 * Logs the nanodegree event, then opens the profession page URL from the status data in
 * CommonWebActivity through routerLogin, with an empty title.
 */
package oblavio.com.education.ui.activity

import oblavio.com.education.api.request.StudyStatusRequest
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.routerLogin

internal class CourseLearnNanodegreeClick(val activity: StudyActivity,val d:StudyStatusRequest.Data) : () -> Unit {
    override fun invoke() {
        MobEvent(activity,"study_detail_goto_nanodegree")
        routerLogin(activity, "CommonWebActivity","title" to "","url" to d.profession_h5_url)
    }
}
