package com.github.library.utils.eventbus

import org.greenrobot.eventbus.EventBus

/**
 * A message on the EventBus: a code that says what happened and optional data.
 * Covariant, so an event with any data can be posted where an Event<Any?> is taken.
 */
class Event<out T> @JvmOverloads constructor(val code: Int, val data: T? = null) {

    override fun toString(): String = "Event($code, $data)"

    companion object {
        @JvmStatic
        fun <T> obtain(code: Int): Event<T> = Event(code)

        @JvmStatic
        fun <T> obtain(code: Int, data: T): Event<T> = Event(code, data)

        /** Takes a sticky event off the bus so that later subscribers no longer receive it. */
        @JvmStatic
        fun removeEventSticky(event: Event<*>) {
            EventBus.getDefault().removeStickyEvent(event)
        }
    }
}
