/*
 * Gives each IJSBridge member a do-nothing body except getBridgeTag, which subclasses must still
 * supply, and adds two open hooks outside the interface.
 */
package com.syvonix.lib.applet.jsbridge

import org.json.JSONException

abstract class JSBridgeAdapter : IJSBridge {
    @Throws(JSONException::class)
    override fun invokeSync(event: String?, params: String?): String? {
        return null
    }

    override fun dispatchEvent(type: String?, data: String?) {

    }

    override fun notifyViews(event: String?, params: String?) {
        //ignore
    }

    override fun publish(event: String?, data: String?, viewIds: String?) {
        //ignore
    }

    override fun webInvoke(event: String?, params: String?, callbackId: String) {

    }

    override fun invokeAsync(event: String?, params: String?, callbackId: String) {

    }

    override fun webPublish(event: String?, data: String?, viewIds: String?) {

    }

    /** Answers the page's call [callbackId] with [params] (JSON text). */
    open fun invokeCallback(callbackId: String?, params: String?) {}

    /** A custom event (custom_event_...) the page raised. */
    open fun handleEvent(event: String?, params: String?, callbackId: String?) {}
}
