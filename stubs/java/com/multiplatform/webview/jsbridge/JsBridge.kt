// Stand-in for the multiplatform web-view library (its Android artifact is not served here):
// the bridge between page scripts and the app. A page calls
// window.<name>.callNative(methodName, params, callbackId); the handler registered for that
// method runs, and its callback result goes back to window.<name>.onCallback(callbackId, result).
package com.multiplatform.webview.jsbridge

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.multiplatform.webview.web.WebViewNavigator
import org.json.JSONArray
import org.json.JSONObject

data class JsMessage(
    val callbackId: Int,
    val methodName: String,
    val params: String,
)

interface IJsMessageHandler {
    fun methodName(): String

    fun canHandle(methodName: String): Boolean = methodName() == methodName

    fun isAsyncCallbackMethod(): Boolean = false

    fun isSyncCallbackMethod(): Boolean = false

    fun methodParamCount(): Int = 0

    fun minimalParamCount(): Int = 0

    fun handle(message: JsMessage, navigator: WebViewNavigator?, callback: (String) -> Unit)
}

open class WebViewJsBridge(
    val navigator: WebViewNavigator? = null,
    val jsBridgeName: String = "kmpJsBridge",
) {
    private val handlers = mutableListOf<IJsMessageHandler>()

    fun register(handler: IJsMessageHandler) {
        handlers.removeAll { it.methodName() == handler.methodName() }
        handlers.add(handler)
    }

    fun unregister(handler: IJsMessageHandler) {
        handlers.remove(handler)
    }

    /** Runs the handler of [message]; false when no handler takes its method. */
    fun dispatch(message: JsMessage): Boolean {
        val handler = handlers.firstOrNull { it.canHandle(message.methodName) } ?: return false
        handler.handle(message, navigator) { result ->
            val script = "window.$jsBridgeName && window.$jsBridgeName.onCallback && " +
                "window.$jsBridgeName.onCallback(${message.callbackId}, ${JSONObject.quote(result)});"
            navigator?.evaluateJavaScript(script)
        }
        return true
    }

    /**
     * Sends the bridge messages a page declares in a
     * `<script type="application/json" id="bridge-messages">[{"method": .., "params": ..}]</script>`
     * block, as the page's own script does on load in a real web view: the platform web view here
     * runs no page script. Each message goes to the handler registered for its method, like a
     * callNative call from the page.
     */
    fun dispatchDeclared(html: String) {
        val block = DECLARED.find(html)?.groupValues?.get(1) ?: return
        val messages = runCatching { JSONArray(block.replace("<\\/", "</")) }.getOrNull() ?: return
        for (i in 0 until messages.length()) {
            val message = messages.optJSONObject(i) ?: continue
            val params = message.opt("params")
            val text = when (params) {
                null, JSONObject.NULL -> ""
                is String -> params
                else -> params.toString()
            }
            dispatch(JsMessage(i, message.optString("method"), text))
        }
    }

    private companion object {
        val DECLARED = Regex(
            "<script[^>]*id=\"bridge-messages\"[^>]*>([\\s\\S]*?)</script>",
            RegexOption.IGNORE_CASE,
        )
    }

    @SuppressLint("JavascriptInterface")
    internal fun attach(webView: WebView) {
        webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun callNative(methodName: String, params: String?, callbackId: Int) {
                webView.post { dispatch(JsMessage(callbackId, methodName, params ?: "")) }
            }
        }, jsBridgeName)
    }
}
