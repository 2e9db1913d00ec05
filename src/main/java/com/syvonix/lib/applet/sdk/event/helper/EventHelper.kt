package com.syvonix.lib.applet.sdk.event.helper

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.sdk.event.handler.FinEventHandler

/**
 * Sends the runtime's events to the plugin that serves them (the native map plugin). No such
 * plugin is part of this build, so a dispatched call is answered with an error message and a
 * published event gets no answer.
 */
object EventHelper {

    /** Tells the plugins of [event]; one that cares answers through [handler]'s customInvoke. */
    fun publish(host: Host, event: String, value: Any?, handler: FinEventHandler, key: String) {
    }

    object Dispatcher {
        fun dispatch(host: Host, event: String, params: Any?, callbackId: String?, key: String) {
        }

        /** A call a plugin must answer; [handler] gets the answer, here the error that none serves it. */
        fun dispatch(host: Host, event: String, params: Any?, callbackId: String?, handler: FinEventHandler, key: String) {
            handler.invoke(event, callbackId, "no plugin serves $event")
        }
    }
}
