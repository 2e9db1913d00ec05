/*
 * Runs script pushed by the view model in the page's web view, either at once or after collecting
 * chunks. Without isTransferComplete the script runs alone. When it is false, the chunk is
 * appended to the activity's stored value. When it is true, the last chunk is appended, the whole
 * script runs and the store is cleared.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.components.webview.manager.JsScriptBuilder
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.util.log.LogTag

/**
 * Runs js in the web view. Split scripts are accumulated until
 * isTransferComplete is true, then run as a whole.
 */
internal class JsCallHandler(private val activity: UIWebViewActivity) : RemoteViewModel.PropChangeHandler {

    override fun onPropChanged(value: Map<String, Any>) {
        val jsStr = value["js"] as? String
        LogTag.DEFAULT
        val isTransferComplete = value["isTransferComplete"] as? Boolean
        // Without a string js nothing happens, even on a final chunk, so the stored value is not
        // cleared in that case.
        if (jsStr == null) return
        if (isTransferComplete == null) {
            activity.webViewContainer?.webView?.callJS(
                JsScriptBuilder.ensureJsPrefix(jsStr), this@JsCallHandler::onJsCallback, false
            )
        } else if (isTransferComplete) {
            // Example: if getCurrentWebUrl() yields "foo(" and this chunk is "1)", then "foo(1)"
            // is stored and then run.
            activity.setLastLoadedUrl(activity.getCurrentWebUrl() + jsStr)
            LogTag.DEFAULT.i { "native call js jsStrSplit length: ${activity.getCurrentWebUrl().length}" }
            activity.webViewContainer?.webView?.callJS(
                JsScriptBuilder.ensureJsPrefix(activity.getCurrentWebUrl()), this@JsCallHandler::onUnwrapCallback, false
            )
            // Clearing after the run keeps the next transfer from being appended to a script that
            // has already run.
            activity.setLastLoadedUrl("")
        } else {
            activity.setLastLoadedUrl(activity.getCurrentWebUrl() + jsStr)
        }
    }

    private fun onJsCallback(value: String) {}
    private fun onUnwrapCallback(value: String) {}
}
