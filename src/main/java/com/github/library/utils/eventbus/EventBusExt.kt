package com.github.library.utils.eventbus

import org.greenrobot.eventbus.EventBus

/**
 * Posting helpers over the default EventBus. The forms with a sender take the object that posts
 * (an Activity, a view binder ...); the bus does not use it.
 */
fun sendEvent(event: Event<Any?>) {
    EventBus.getDefault().post(event)
}

fun sendEvent(@Suppress("UNUSED_PARAMETER") sender: Any?, event: Event<Any?>) {
    sendEvent(event)
}

/** The same, called on the object that posts (`activity.sendEvent(event)`). */
@JvmName("sendEventFrom")
fun Any?.sendEvent(event: Event<Any?>) {
    EventBus.getDefault().post(event)
}

fun sendEventSticky(event: Event<Any?>) {
    EventBus.getDefault().postSticky(event)
}

fun sendEventSticky(@Suppress("UNUSED_PARAMETER") sender: Any?, event: Event<Any?>) {
    sendEventSticky(event)
}

fun removeEventSticky(event: Event<Any?>) {
    EventBus.getDefault().removeStickyEvent(event)
}
