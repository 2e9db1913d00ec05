package com.syvonix.lib.applet.sdk.event.handler

/** The runtime's side of an event sent to a plugin (a native map, ...). */
interface FinEventHandler {
    /** The answer to a dispatched call: its data, or an error message (a String). */
    fun invoke(event: String, callbackId: String?, invokeData: Any?) {}

    /** A plugin's request back to the runtime; returns the runtime's answer. */
    fun customInvoke(event: String, value: Any?): Any? = null
}
