/*
 * Runs a JavaScript string on the shared reuse WebView when invoked, as a main-thread callback;
 * with no WebView it does nothing.
 */
package com.tencent.wemeet.components.webview.preload

import com.tencent.wemeet.components.webview.manager.JsScriptBuilder

internal class SchemeEvaluateAction(private val jsStr: String) : () -> Unit {

    override fun invoke() {
        evaluateScript()
    }

    private fun evaluateScript() {
        ServiceWorkerPrecacheManager.reuseWebView?.run {
            // 执行结果不做处理
            evaluateJavascript(JsScriptBuilder.ensureJsPrefix(jsStr)) { }
        }
    }
}
