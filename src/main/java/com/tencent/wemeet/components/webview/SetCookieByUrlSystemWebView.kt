/*
 * Copies a URL's cookies from a remote service client into the system WebView's cookie store. With
 * no client it logs the broken remote, notifies RemoteServiceMonitor and sets nothing. Otherwise
 * it passes a cookie map and an optional expiry to WebviewCookieHelper.setCookies.
 */
package com.tencent.wemeet.components.webview

import android.webkit.CookieManager
import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import com.tencent.wemeet.sdk.util.RemoteServiceMonitor
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * WMWebView兼容模式（系统webview）设置cookie
 */
internal suspend fun setCookieByUrlSystemWebView(url: String, secureOnly: Boolean) {
    val wCookie =
        WebClient.getServiceClient(10)
    CookieManager.getInstance().getCookie(url)
    if (wCookie == null) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "remote broken, no cookie", null, "unknown_file", "unknown_method", 0)
        RemoteServiceMonitor.onRemoteBroken()
        return
    }
    val cookiesMap =
        wCookie.callSync(2, url) as? Map<String, String>
    val expires =
        wCookie.callSync(16, null) as? Long
    // A result that is not a map skips setting cookies; an expiry that is not a Long is passed on
    // as null.
    cookiesMap ?: return
    WebviewCookieHelper.setCookies(url, cookiesMap, secureOnly, expires)
}
