/*
 * Sends an event keyed by Point_page_tab_index with value 1, then finishes the web activity; the
 * event is sent before the activity closes.
 */
package oblavio.com.education.ui.activity

import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import oblavio.com.education.utils.Point_page_tab_index

class PostPointOrderCallback(private val activity: CommonWebActivity) : () -> Unit {

    override fun invoke() {
        sendEvent(activity, Event(Point_page_tab_index, 1))
        activity.finish()
    }
}
