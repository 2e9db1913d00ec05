/*
 * Fetches a name-to-value cookie map for a URL from the remote service client. It passes that map,
 * the contain flag and a second remote reply to WebviewCookieHelper.setCookies. If the map reply
 * is missing, it returns null. If no client exists, it returns Unit.
 */
package com.tencent.wemeet.components.webview

import com.tencent.smtt.sdk.CookieManager
import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import com.tencent.wemeet.sdk.util.RemoteServiceMonitor
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

suspend fun setCookieByUrl(setCookieUrl: String, contain: Boolean = false): Any? {
    val client = WebClient.getServiceClient(10)
    CookieManager.getInstance().getCookie(setCookieUrl)
    client?.let {
        val subParams = it.callSync(2, setCookieUrl)

        val cookieMap = subParams as? Map<String, String>
        // This second call runs even when the first reply turns out not to be a map.
        val clearCookieFlag = it.callSync(16, null)
        if (cookieMap == null) {
            return null
        }

        // A second reply that is not a Long reaches setCookies as null.
        WebviewCookieHelper.setCookies(
            setCookieUrl,
            cookieMap,
            contain,
            clearCookieFlag as? Long
        )
        return Unit
    }

    LoggerHolder.log(3, LogTag.DEFAULT.name, "remote broken, no cookie", null, "unknown_file", "unknown_method", 0)
    RemoteServiceMonitor.onRemoteBroken()
    return Unit
}
