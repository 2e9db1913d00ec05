package oblavio.com.education.ui.activity

import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent

internal class SendPagerFragmentEvent(val activity: StudyActivity) : () -> Unit {
    override fun invoke() {
        // The event carries the visible fragment's hash code so that only that fragment reacts.
        activity.sendEvent(Event.obtain(65321,activity.fragment[activity.mBinding.mPager.currentItem].hashCode()))
    }
}
