/*
 * Sends STUDY_DETAIL_REFRESH tagged with the hash code of the current page's fragment, so page 1
 * tags fragment[1].
 */
package oblavio.com.education.ui.activity

import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import oblavio.com.education.utils.STUDY_DETAIL_REFRESH

internal class SendPagerFragmentEvent(val activity: StudyActivity) : () -> Unit {
    override fun invoke() {
        activity.sendEvent(Event.obtain(STUDY_DETAIL_REFRESH,activity.fragment[activity.mBinding.mPager.currentItem].hashCode()))
    }
}
