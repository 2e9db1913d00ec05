package com.syvonix.lib.applet.page.view.moremenu

import android.webkit.ValueCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.main.openFeedBackAppletActivity
import org.json.JSONObject

/** The more menu's feedback and forward (share) actions, for the other places that start them (the applet's buttons). */
object MoreMenuHelper {

    /**
     * Feedback on the applet: [handler] offers it to the host app (the applet's id, name and shown
     * page, as JSON); when the host app does not take it, the runtime's own feedback page opens.
     */
    fun goToFeedbackPage(host: Host, handler: (String) -> Boolean) {
        val info = JSONObject()
            .put("appId", host.appId)
            .put("appTitle", host.finAppInfo.appTitle)
            .put("path", host.getCurrentPage()?.url.orEmpty())
        if (!handler(info.toString())) {
            host.activity.openFeedBackAppletActivity(host.appId)
        }
    }

    /**
     * Asks the page [viewId] (by default the shown one) what to share: its onShareAppMessage runs
     * with [from] ("menu" or "button") and the [target] that started it, and the page answers through
     * the shareAppMessage API.
     */
    fun invokeForwardMenuAction(host: Host, target: JSONObject?, viewId: Int?, valueCallback: ValueCallback<String>?, from: String) {
        val params = JSONObject().put("from", from)
        target?.let { params.put("target", it) }
        host.sendToServiceJSBridge("onShareAppMessage", params.toString(), viewId ?: host.getCurrentPage()?.webViewId, valueCallback)
    }
}
