/*
 * Declares the calls page scripts make into native code: a synchronous invoke that returns text,
 * asynchronous invokes tagged with a callback id, publishes to view ids, and event dispatch.
 */
package com.syvonix.lib.applet.jsbridge

import org.json.JSONException

interface IJSBridge {
    @Throws(JSONException::class)
    fun invokeSync(event: String?, paramStr: String?): String?
    fun webInvoke(event: String?, paramStr: String?, callbackId: String){}
    fun notifyViews(event: String?, viewIds: String?) {}
    fun publish(event: String?, paramStr: String?, viewIds: String?)
    fun webPublish(event: String?, paramStr: String?, viewIds: String?) {}
    fun dispatchEvent(type: String?, data: String?)
    fun invokeAsync(event: String?, paramStr: String?, callbackId: String)
    fun getBridgeTag(): String
}
