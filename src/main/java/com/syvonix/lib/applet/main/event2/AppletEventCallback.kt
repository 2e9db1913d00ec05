package com.syvonix.lib.applet.main.event2

/**
 * hasListener tells the receiver whether anyone has subscribed to this event name; params may be
 * null.
 */
interface AppletEventCallback {
    /**
     * on applet event
     *
     * @param name event name
     * @param hasListener whether event name has added listener
     * @param params detail info
     */
    fun onEvent(name: String, hasListener: Boolean, params: Map<String, Any>? = null)
}
