package com.syvonix.lib.applet.service.key

/** Keys that name one event call (or one sub-event) between the runtime and its plugins. */
object ServiceKeyFactory {
    object Key {
        fun create(vararg parts: Any?): String = parts.joinToString("|")
    }

    object Event {
        fun getSubEventKey(event: String, sub: String?): String = "$event:${sub.orEmpty()}"
    }
}
