/*
 * Handles the result of a permission request triggered by a JavaScript call. When permission is
 * granted, it passes the original JS parameters to the activity's applyHeaderFromView. When it is
 * denied, it tells the view model, calls the page's callback with a failure result, and then
 * reports status 0 to CommonPlugin.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.smtt.sdk.ValueCallback
import com.tencent.wemeet.components.webview.manager.JsScriptBuilder
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * [UIWebViewActivity] 关于JS回调的权限回调
 *
 * @param activity 关联的[UIWebViewActivity]
 * @param params JS调用的参数，可包含callId和callback
 */
internal class PermissionDeniedJsCallback(
    private val activity: UIWebViewActivity,
    private val params: Map<*, *>
) : BaseActivity.PermissionCallback {
    /**
     * 授权成功
     */
    override fun onPermissionGranted(isGrantedNow: Boolean) {
        UIWebViewActivity.applyHeaderFromView(activity, params)
        return
    }

    /**
     * 权限被拒绝，向JS回调失败结果并通知CommonPlugin
     */
    override fun onPermissionDenied(permission: String) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "save current board permission onDenied", null, "unknown_file", "unknown_method", 0)
        // A missing key falls back to an empty string, but a key that is present with a non-String
        // value, including null, makes the cast throw.
        val callId = if (params.containsKey("callId")) params["callId"] as String else ""
        val callback = if (params.containsKey("callback")) params["callback"] as String else ""
        // Action 7 with result 1 informs the view model of the denial before the page is called
        // back.
        activity.viewModel.handle(7, mapOf("result" to 1))
        // If the container or its WebView is null, the JS callback is skipped, but the
        // CommonPlugin report below still runs.
        activity.webViewContainer?.webView?.callJS(
            JsScriptBuilder.buildCallbackScript(
                callId, callback, false
            ),
            ValueCallback { value: String ->
                logSaveResult(
                    value
                )
            }
        )
        activity.handleExternalAction(
            "CommonPlugin",
            23,
            mapOf("status" to 0)
        )
    }

    companion object {
        /*
    * 保存图片的回调啊
    * */
        private fun logSaveResult(value: String?) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "valueCallback from save pic:$value", null, "unknown_file", "unknown_method", 0)
        }
    }
}
