/*
 * Declares a native-side sender that pushes events to page, web and service scripts and has start,
 * resume, pause and stop calls for its bridge. Page and web sends take an array of view ids, while
 * service sends take at most one.
 */
package com.syvonix.lib.applet.jsbridge

import android.webkit.ValueCallback
import com.syvonix.lib.applet.interfaces.ICallback

interface JSBridgeSender {
    fun sendToPageJSBridge(event: String?, params: String?, viewIds: IntArray? = null, callback: ValueCallback<String>? = null)
    fun sendToWebJSBridge(event: String?, params: String?, viewIds: IntArray? = null, callback: ValueCallback<String>? = null)
    fun registerCallback(event: String, params: String, callback: ICallback)
    fun startBridge()
    fun resumeBridge()
    fun pauseBridge()
    fun stopBridge()
    fun sendToServiceJSBridge(event: String?, params: String?, viewId: Int? = null, valueCallback: ValueCallback<String>? = null)

    /** The launch code's call of [sendToServiceJSBridge] with no value callback. */
    object JSBridgeEvents {
        fun sendToServiceDefault(sender: JSBridgeSender, event: String?, params: String?, viewId: Int?) {
            sender.sendToServiceJSBridge(event, params, viewId)
        }
    }
}
