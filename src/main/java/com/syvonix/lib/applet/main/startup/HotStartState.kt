/*
 * Finishes startup either by launching the first page or by re-sending launch parameters to a
 * service that is already running. start hides the loading view. On the cold path (isHotStart
 * false) it calls launchPage and sends onActive to the main process; on the hot path it calls
 * notifyServiceReady. When start parameters exist, buildLaunchParams sends an appLaunch or
 * reLaunch event and returns the page path, the parsed query and the referrer.
 * finContext.startParams holds the last applied parameters, and shouldReLaunch compares new
 * parameters against them in ONLY_PARAMS_DIFF mode.
 */
package com.syvonix.lib.applet.main.startup

import android.view.View
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.jsbridge.JSBridgeSender
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isNullOrEmpty
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.google.gson.JsonObject
import org.json.JSONObject

internal class HotStartState(host: Host, val isHotStart: Boolean) : BaseServiceState(host) {

    override fun onCreate2() {
        super.onCreate2()
        start()
    }

    fun start() {
        // The loading view stays only when a loading callback exists and returns true for custom
        // content. With no callback, it is hidden.
        if (FinAppProcessClient.appletLoadingCallback?.shouldShowCustomContent(finAppInfo) != true) {
            hideLoadingView()
        }

        if (isHotStart) {
            notifyServiceReady()
            return
        }

        launchPage()
        host.callMainProcess("onActive") {
            it.onActive(finAppInfo.appId)
        }
    }

    private fun hideLoadingView() {
        this.loadingPage?.visibility = View.GONE
    }

    fun launchPage() {
        val startParams = finAppInfo.startParams
        // Without start parameters, the root path is announced as appLaunch and the first page
        // launches with null JSON.
        val json = if (startParams == null) {
            finContext.startParams = null
            sendLaunchEvent(
                "appLaunch",
                appConfig.rootPath
            )
            null
        } else {
            // Stored via deepCopy as the snapshot that shouldReLaunch compares incoming parameters
            // against.
            finContext.startParams = startParams.deepCopy()
            buildLaunchParams(isReStart = false)
        }
        hostComponents.launchFirstPage(json?.toString(), false)
    }

    fun notifyServiceReady() {
        // Refreshes the snapshot and builds the params as a reLaunch, which also sends the
        // reLaunch event. The params are forwarded as onServiceReadyDone only if the JSON has an
        // entry, so nothing is sent when pageURL is blank and neither launch params nor a referrer
        // is set.
        val reLaunch = {
            finContext.startParams = finAppInfo.startParams?.deepCopy()
            val json = buildLaunchParams(isReStart = true)
            if (json.entrySet().size > 0) {
                JSBridgeSender.JSBridgeEvents.sendToServiceDefault(
                    hostComponents,
                    "onServiceReadyDone",
                    json.toString(),
                    0
                )
            }
        }
        // Without a current page the launch parameters are always re-sent
        if (stateListener?.currentPage == null) {
            reLaunch()
            finishHotStart(null)
            return
        }
        // shouldReLaunch runs before reLaunch replaces finContext.startParams, so ONLY_PARAMS_DIFF
        // compares the incoming parameters with the previous snapshot.
        if (shouldReLaunch()) {
            reLaunch()
            finishHotStart(null)
            return
        }
        finishHotStart(null)
    }

    fun buildLaunchParams(isReStart: Boolean): JsonObject {
        val startParams: FinAppInfo.StartParams? = finAppInfo.startParams

        val json = JsonObject()
        var path: String
        var query = ""

        // A blank pageURL uses the root path unchanged and adds no "path" property. Otherwise the
        // URL is normalized: "/pages/a" becomes "pages/a.html" in the launch URL and "pages/a" in
        // the JSON.
        if (startParams?.pageURL.isNullOrBlank()) {
            path = appConfig.rootPath
        } else {
            path = startParams!!.pageURL!!
            if (path.startsWith("/")) {
                path = path.substring(1)
            }
            if (!path.endsWith(".html")) {
                path = "$path.html"
            }
            json.addProperty("path", path.removeSuffix(".html"))
            //不为首页
            appConfig.showBackToHomePage = !appConfig.isRootPath(path)
        }
        // Any non-null launchParams is appended after "?", even a blank one. With "x=1" and path
        // "pages/a.html", the URL becomes "pages/a.html?x=1".
        if (startParams?.launchParams != null) {
            query = "?" + startParams.launchParams
        }

        val launchUrl = path + query

        if (isReStart) {
            sendLaunchEvent(
                "reLaunch",
                launchUrl
            )
        } else {
            sendLaunchEvent(
                "appLaunch",
                launchUrl
            )
        }

        val launchParams = startParams?.launchParams
        if (!launchParams.isNullOrBlank()) {
            // Splits on "&" and keeps only parts whose "=" comes after the first character. For
            // example, "a=1&=2&b" yields {"a":"1"}, and "c=1=2" keeps only "1" as the value.
            val strs: List<String> = launchParams.split("&")
            val queryJson = JsonObject()
            for (str in strs) {
                if (str.indexOf("=") > 0) {
                    val ss: List<String> = str.split("=")
                    queryJson.addProperty(ss[0], ss[1])
                }
            }
            json.add("query", queryJson)
        }

        startParams?.referrerInfo?.let {
            json.add("referrerInfo", it)
        }

        return json
    }

    private fun sendLaunchEvent(type: String, url: String) {
        host.sendToServiceJSBridge(
            type,
            JSONObject().put("url", url).toString(),
            null,
            null
        )
    }

    fun shouldReLaunch(): Boolean {
        // Enum.valueOf throws IllegalArgumentException when reLaunchMode names no ReLaunchMode
        // constant.
        return when (IFinAppletRequest.ReLaunchMode.valueOf(finAppInfo.reLaunchMode)) {
            // True when any of pageURL, launchParams or referrerInfo is set, and false when
            // startParams is null.
            IFinAppletRequest.ReLaunchMode.PARAMS_EXIST -> {
                finAppInfo.startParams?.run {
                    pageURL.isNullOrBlank().not() || launchParams.isNullOrBlank()
                        .not() || referrerInfo.isNullOrEmpty()
                            .not()
                } ?: false
            }
            // False when none of the three is set. Otherwise true if there is no snapshot or if
            // any of the three fields differs from it.
            IFinAppletRequest.ReLaunchMode.ONLY_PARAMS_DIFF -> {
                finAppInfo.startParams?.run {
                    if (pageURL.isNullOrBlank() && launchParams.isNullOrBlank() &&
                        referrerInfo.isNullOrEmpty()
                    ) {
                        false
                    } else {
                        finContext.startParams == null ||
                                pageURL != finContext.startParams?.pageURL ||
                                launchParams != finContext.startParams?.launchParams ||
                                referrerInfo != finContext.startParams?.referrerInfo
                    }
                } ?: false
            }
            IFinAppletRequest.ReLaunchMode.ALWAYS -> true
            IFinAppletRequest.ReLaunchMode.NEVER -> false
        }
    }

    /**
     * Clears the starting flag. A current page with an error is reported as a page failure and
     * puts the host in its error state; otherwise success is reported under "hot_start" with the
     * page id, if any.
     */
    private fun finishHotStart(path: String?) {
        stateListener?.setStarting(false)
        val pageCore = stateListener?.currentPage?.pageCore
        val error = pageCore?.getError()
        if (error != null) {
            loader.transitionToPageFailure(pageCore, error)
            host.setErrorState(true)
        } else {
            loader.transitionToSuccess("hot_start", path ?: "", pageCore?.pageId)
        }
    }

}
