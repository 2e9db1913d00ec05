/*
 * Asks service client 21 to process the given arguments, and returns silently if the client is
 * missing or the reply is not a map. If the reply has a non-empty String "js_str", that script is
 * prefixed by JsScriptBuilder and evaluated in the shared reuse web view.
 */
package com.tencent.wemeet.components.webview.preload

import com.tencent.wemeet.components.webview.manager.JsScriptBuilder
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import kotlin.jvm.internal.Ref

internal suspend fun parseParamsAndExecJs(args: ArrayList<String>) {
    val serviceClient =
        WebClient.getServiceClient(21) ?: return
    val response = serviceClient.callSync(
        14,
        args
    )
    val result = response as? Map<*, *> ?: return
    // Web view calls are posted to the main thread after the suspending service call returns.
    AppContextHolder.runOnMainThread {
        (result["js_str"] as? String)?.let { jsStr ->
            if (jsStr.isNotEmpty()) {
                ServiceWorkerPrecacheManager.reuseWebView
                    ?.evaluateJavascript(JsScriptBuilder.ensureJsPrefix(jsStr)) { }
            }
        }
    }
}

private suspend fun fetchReuseWebViewUrl(urlRef: Ref.ObjectRef<String>) {
    urlRef.element = ServiceWorkerPrecacheManager.reuseWebView?.url
}
