/*
 * Exposes page UI and navigation events. Every asynchronous event is forwarded to the JS bridge as
 * a registered callback, and getWebViewUrlSync is answered synchronously. The synchronous path
 * posts work to the main thread and blocks the calling thread on a latch until that work has
 * stored a JSON result. It then returns that string.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.jsbridge.JSBridgeSender
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.utils.MainThreadHandler
import org.json.JSONObject
import java.util.concurrent.CountDownLatch

internal class WebViewUrlApi(
        private val host: Host,
        private val bridge: JSBridgeSender
) : SyncApi(host.activity) {

    override fun apis(): Array<String> {
        val isComponent = host.isComponent()
        // Components are not offered the navigation APIs
        return if (isComponent) {
            arrayOf(
                    "showToast",
                    "hideToast",
                    "showLoading",
                    "hideLoading",
                    "setNavigationBarTitle",
                    "setNavigationBarColor",
                    "showNavigationBarLoading",
                    "hideNavigationBarLoading",
                    "startPullDownRefresh",
                    "stopPullDownRefresh",
                    "setBackgroundTextStyle",
                    "setBackgroundColor",
                    "hideHomeButton",
                    "setPageOrientation",
                    "getWebViewUrlSync"
            )
        } else {
            arrayOf(
                    "switchTab",
                    "navigateTo",
                    "redirectTo",
                    "reLaunch",
                    "navigateBack",
                    "showToast",
                    "hideToast",
                    "showLoading",
                    "hideLoading",
                    "setNavigationBarTitle",
                    "setNavigationBarColor",
                    "showNavigationBarLoading",
                    "hideNavigationBarLoading",
                    "startPullDownRefresh",
                    "stopPullDownRefresh",
                    "setBackgroundTextStyle",
                    "setBackgroundColor",
                    "hideHomeButton",
                    "setPageOrientation",
                    "getWebViewUrlSync"
            )
        }
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // The bridge receives the event name, the params serialized to a string and the caller's
        // callback. Nothing is answered here.
        bridge.registerCallback(event, param.toString(), callback)
    }

    override fun invoke(event: String, param: JSONObject): String? {
        // Any event other than getWebViewUrlSync returns null from the synchronous path.
        return when (event) {
            "getWebViewUrlSync" -> getWebViewUrl(event)
            else -> null
        }
    }

    /**
     * Calling this on the main thread would never return. The posted block runs on that same
     * thread, and it could not start while the thread waits on the latch.
     */
    private fun getWebViewUrl(event: String): String {
        val latch = CountDownLatch(1)
        // The posted block writes res before each countDown, so the value read after await is the
        // one the block stored.
        var res = ""

        // The page is read on the main thread; the caller waits for the result
        MainThreadHandler.getHandler().post {
            val page = host.getCurrentPage()
            if (page == null) {
                res = getFailureRes(event, "page error")
                latch.countDown()
                return@post
            }

            val pageCore = page.pageCore
            if (!pageCore.isWebViewPage()) {
                res = getFailureRes(event, "not web-view page")
                latch.countDown()
                return@post
            }

            // A web-view page with no URL yet answers success, with an empty string as data.
            val webViewUrl = pageCore.htmlWebViewUrl ?: ""
            res = getSuccessRes(event).put("data", webViewUrl).toString()
            latch.countDown()
        }

        try {
            latch.await()
        } catch (t: Throwable) {
            res = getFailureRes(event, t.localizedMessage)
        }

        return res
    }

}
