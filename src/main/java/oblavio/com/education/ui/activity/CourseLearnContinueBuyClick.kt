/*
 * Logs the continue-buy event, then opens OrderPaymentActivity for the presenter's current course
 * id with good type 10.
 */
package oblavio.com.education.ui.activity

import com.github.library.utils.ext.router
import oblavio.com.education.utils.MobEvent

internal class CourseLearnContinueBuyClick(val activity: StudyActivity) : () -> Unit {
    override fun invoke() {
        //未购买去购买界面
        MobEvent(activity,"study_detail_continue_buy")
        router(activity, "OrderPaymentActivity", "goodId" to activity.mPresenter.currentCouse_id, "goodType" to "10")
    }
}
