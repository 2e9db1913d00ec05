package com.syvonix.lib.applet.service

import android.webkit.ValueCallback

/**
 * An engine as its page's JSInterface sees it: the service layer's calls go to the engine's own
 * handlers, a synchronous one first, then the asynchronous one (JSInterface's order).
 */
interface JSBridge : IJSEngine {
    override fun invokeSync(event: String?, paramStr: String?): String? = handleEvent(event, paramStr)

    override fun invokeAsync(event: String?, paramStr: String?, callbackId: String) =
        sendEventToService(event, paramStr, callbackId)

    /** The engine runs the service layer, so its own ServiceJSBridge gets the event. */
    override fun sendToServiceJSBridge(event: String?, params: String?, viewId: Int?, valueCallback: ValueCallback<String>?) =
        subscribeServiceHandler(event, params, viewId, valueCallback)
}
