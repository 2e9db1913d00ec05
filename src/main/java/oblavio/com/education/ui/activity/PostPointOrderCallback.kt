package oblavio.com.education.ui.activity

import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent

class PostPointOrderCallback(private val activity: CommonWebActivity) : () -> Unit {

    override fun invoke() {
        // The event is sent before finish so listeners see it while this activity still exists.
        sendEvent(activity, Event(65305, 1))
        activity.finish()
    }
}
