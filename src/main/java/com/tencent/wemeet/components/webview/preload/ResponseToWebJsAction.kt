/*
 * Sends a result back to a web page's JS call. The stored JSON text must hold String "callId" and
 * "callback" fields. The script built from these, the success flag and the data is run in the
 * shared reuse web view, with an empty object used when the data is null. Parse errors are logged
 * at level 3 and dropped.
 */
package com.tencent.wemeet.components.webview.preload

import com.tencent.smtt.sdk.ValueCallback
import com.tencent.wemeet.components.webview.manager.JsScriptBuilder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.json.JSONException
import org.json.JSONObject

private class ResponseToWebJsAction(json: String, success: Boolean, data: JSONObject?) :
    () -> Unit {
    private val json: String
    private val success: Boolean
    private val data: JSONObject?

    init {
        this.json = json
        this.success = success
        this.data = data
    }

    override fun invoke() {
        try {
            val json = JSONObject(json)
            // JSONObject.get throws JSONException for a missing key, so a missing callId or
            // callback ends in the catch block. A value that is present but not a String returns
            // quietly.
            val callId = json["callId"] as? String ?: return
            val callback = json["callback"] as? String ?: return
            val jsStr = JsScriptBuilder.buildCallbackScript(callId, callback, success, data ?: JSONObject())
            LoggerHolder.log(6, LogTag.DEFAULT.name, "sw jsStr: callId=$callId, callback=$callback", null, "unknown_file", "unknown_method", 0)
            ServiceWorkerPrecacheManager.reuseWebView
                ?.callJS(jsStr, ValueCallback<String> { })
        } catch (e: JSONException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "json error", null, "unknown_file", "unknown_method", 0)
        }
    }
}
