/*
 * Evaluates raw script pushed by the view model in the page's web view, with no prefix added,
 * either at once or after collecting chunks. The chunk flow matches the other js handler. When
 * isTransferComplete is false, the chunk is appended to the activity's stored value. When it is
 * true, the chunk is appended, the whole script is evaluated and the store is cleared.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.util.log.LogTag

/**
 * Evaluates js in the web view as is. Split scripts are accumulated until
 * isTransferComplete is true, then evaluated as a whole.
 */
internal class UnwrapJsHandler(private val activity: UIWebViewActivity) : RemoteViewModel.PropChangeHandler {

    override fun onPropChanged(value: Map<String, Any>) {
        val jsStr = value["js"] as? String
        val isTransferComplete = value["isTransferComplete"] as? Boolean
        // Each branch returns on a missing or non-string js, so a final chunk without js leaves
        // the stored value uncleared.
        if (isTransferComplete == null) {
            if (jsStr == null) return
            activity.webViewContainer?.webView?.evaluateJavascript(jsStr, this@UnwrapJsHandler::onJsEvaluated)
        } else if (isTransferComplete) {
            if (jsStr == null) return
            activity.setLastLoadedUrl(activity.getCurrentWebUrl() + jsStr)
            LogTag.DEFAULT.i { "native call unwrapjs jsStrSplit length: ${activity.getCurrentWebUrl().length}" }
            activity.webViewContainer?.webView?.evaluateJavascript(activity.getCurrentWebUrl(), this@UnwrapJsHandler::onUnwrapEvaluated)
            // Reset after evaluation so that later chunks are not appended to the script just
            // evaluated.
            activity.setLastLoadedUrl("")
        } else {
            if (jsStr == null) return
            activity.setLastLoadedUrl(activity.getCurrentWebUrl() + jsStr)
        }
    }

    private fun onJsEvaluated(value: String) {}
    private fun onUnwrapEvaluated(value: String) {}
}
