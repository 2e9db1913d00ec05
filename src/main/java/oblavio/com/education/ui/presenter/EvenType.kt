package oblavio.com.education.ui.presenter

import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import oblavio.com.education.model.AppAdItem

/** App-wide results a presenter hands on to the rest of the app, with their event codes. */
enum class EvenType(val code: Int) {
    /** The ads of the app's slots were fetched (data: AppAdItem). */
    REQUEST_ADS(65367)
}

/** Keeps an app-wide result where the app reads it and tells the screens through the event bus. */
fun defGlobalEvent(type: EvenType, data: Any?) {
    when (type) {
        EvenType.REQUEST_ADS -> (data as? AppAdItem)?.let { GetAppAdSuccess(it) }
    }
    sendEvent(Event(type.code, data))
}
