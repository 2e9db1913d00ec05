/*
 * Handles the storage permission outcome when the web page asks to save a picture. A grant passes
 * the original request params to the container's callback-action handler. A denial answers on
 * three paths: the view model, the page's JavaScript callback and CommonPlugin.
 */
package com.tencent.wemeet.components.webview.main

import com.tencent.smtt.sdk.ValueCallback
import com.tencent.wemeet.components.webview.manager.JsScriptBuilder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class SavePicPermissionCallback(private val container: WebViewMainCommonContainer, private val params: Map<*, *>) : BaseActivity.PermissionCallback {
    override fun onPermissionGranted(isGrantedNow: Boolean) {
        WebViewMainCommonContainer.handleCallbackActionBridge(container, params)
    }

    override fun onPermissionDenied(permission: String) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "save current board permission onDenied", null, "unknown_file", "unknown_method", 0)
        // A missing callId or callback key gives an empty string, but a present key whose value is
        // not a String throws ClassCastException.
        val callId = if (params.containsKey("callId")) params["callId"] as String else ""
        val callback: String = if (params.containsKey("callback")) params["callback"] as String else ""
        container.getViewModel().handle(7,
                Variant.ofMap(mapOf("result" to 1)))
        // The script carries code 10001 and "unknown fail"; if the container has no web view,
        // nothing is evaluated.
        WebViewMainCommonContainer.getWebView(container)?.evaluateJavascript(JsScriptBuilder.buildCallbackScript(callId, callback, false), ValueCallback<String> { response -> logValueCallback(response) })
        // CommonPlugin message 23 with status 0 tells the native side the save did not happen.
        container.sendPluginMessage("CommonPlugin", 23, Variant.ofMap(mapOf("status" to 0)))
    }

    private fun logValueCallback(response: String?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "valueCallback from save pic:$response", null, "unknown_file", "unknown_method", 0)
    }
}
