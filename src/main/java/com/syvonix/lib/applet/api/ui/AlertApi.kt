/*
 * Handles the applet calls that switch the prompt shown before a page unloads on or off for one
 * page, chosen by its webviewId. Both events go through setAlertBeforeUnload, which acts on the
 * page the host finds for that id. The applet callback succeeds only if that page was reached.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.invokeOnPage
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.AppPageView

import org.json.JSONObject

class AlertApi(
    private val host: Host
) : BaseApi(host.activity) {

    companion object {
        private const val TAG = "AlertModule"

        private const val DISABLE_ALERT_BEFORE_UNLOAD = "disableAlertBeforeUnload"
        private const val ENABLE_ALERT_BEFORE_UNLOAD = "enableAlertBeforeUnload"
    }

    override fun apis(): Array<String> {
        return arrayOf(
            ENABLE_ALERT_BEFORE_UNLOAD,
            DISABLE_ALERT_BEFORE_UNLOAD
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke event=$event param=$param")
        when (event) {
            ENABLE_ALERT_BEFORE_UNLOAD -> {
                // optInt gives 0 when "webviewId" is missing, so such a call targets id 0.
                val webViewId = param.optInt("webviewId").orZero()
                // A missing message becomes an empty string.
                val message = param.optString("message") ?: ""
                if (setAlertBeforeUnload(webViewId, true, message)) {
                    callback.onSuccess(null)
                } else {
                    callback.onFail()
                }
            }
            DISABLE_ALERT_BEFORE_UNLOAD -> {
                val webViewId = param.optInt("webviewId").orZero()
                if (setAlertBeforeUnload(webViewId, false)) {
                    callback.onSuccess(null)
                } else {
                    callback.onFail()
                }
            }
        }
    }

    /**
     * 开启或关闭指定页面在卸载前的提示框。
     * @param webViewId 页面的 webViewId
     * @param enable true 表示开启提示框，false 表示关闭提示框
     * @param message 提示框中所显示的消息
     * @return 是否已对页面进行处理
     */
    fun setAlertBeforeUnload(
        webViewId: Int,
        enable: Boolean,
        message: String = ""
    ): Boolean {
        // The flag is read right after invokeOnPage returns, so it is true only if the block has
        // run by then; when no page runs it, the caller fails the callback.
        var called = false
        host.invokeOnPage(webViewId) { view ->
            view as AppPageView
            if (enable) {
                // Enabling hands the message to the page's disablePullDownRefresh; disabling
                // clears it with clearDialogMessage.
                view.disablePullDownRefresh(message)
                called = true
            } else {
                view.clearDialogMessage()
                called = true
            }
        }

        return called
    }
}
