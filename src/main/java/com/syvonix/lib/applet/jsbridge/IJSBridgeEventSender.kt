/*
 * Sends events from native code into page scripts by building javascript: URL strings and handing
 * them to executeJavaScript from IJSExecutor, so one implementation of that method serves every
 * send. Page and service targets use different script-side bridge objects, and an optional view id
 * is appended as a third argument.
 */
package com.syvonix.lib.applet.jsbridge

import android.webkit.ValueCallback

/**
 * JSBridgeEventSender, 适用事件回调模式通信，可多次send事件
 */
interface IJSBridgeEventSender : IJSExecutor {

    /**
     * 向 PageJSBridge 发送消息
     *
     * @param event
     * @param params
     * @param viewId
     * @param valueCallback
     */
    fun sendToPageJSBridge(event: String?, params: String?, viewId: Int? = null, valueCallback: ValueCallback<String>? = null)

    /**
     * 向 ServiceJSBridge 发送消息
     *
     * @param event
     * @param params
     * @param viewId
     * @param valueCallback
     */
    fun sendToServiceJSBridge(event: String?, params: String?, viewId: Int? = null, valueCallback: ValueCallback<String>? = null)

    fun sendToWebJSBridge(event: String?, params: String?, viewId: Int?, valueCallback: ValueCallback<String>?)

    /**
     * With event onShow, params {} and viewId 3 the script becomes
     * subscribeHandler('onShow',{},3); params is spliced in unquoted, so it must already be a
     * JavaScript expression such as JSON text, and a null params becomes the literal null.
     */
    fun subscribePageHandler(event: String?, params: String?, viewId: Int?, callback: ValueCallback<String>?) {
        if (viewId == null) {
            executeJavaScript(
                    "javascript:FinChatJSBridge.subscribeHandler('$event',$params)", callback
            )
        } else {
            executeJavaScript(
                    "javascript:FinChatJSBridge.subscribeHandler('$event',$params,$viewId)", callback
            )
        }
    }

    fun subscribeServiceHandler(event: String?, params: String?, viewId: Int?, callback: ValueCallback<String>?) {
        if (viewId == null) {
            executeJavaScript(
                    "javascript:ServiceJSBridge.subscribeHandler('$event',$params)", callback
            )
        } else {
            executeJavaScript(
                    "javascript:ServiceJSBridge.subscribeHandler('$event',$params,$viewId)", callback
            )
        }
    }
    
    // sendToPageJSBridge别名
    
    fun sendToPage(event: String?, params: String?, viewId: Int?, callback: ValueCallback<String>?) {
	sendToPageJSBridge(event, params, viewId, callback)
    }
}
