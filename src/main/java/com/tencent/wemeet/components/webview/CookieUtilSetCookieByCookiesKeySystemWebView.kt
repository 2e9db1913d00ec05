/*
 * Fetches cookie descriptions for a key from the remote service client and writes each one into
 * the platform webkit CookieManager. If the reply is not a map holding a cookies_list list, the
 * call ends without writing anything. A missing client is logged and reported instead.
 */
package com.tencent.wemeet.components.webview

import android.webkit.CookieManager
import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import com.tencent.wemeet.sdk.util.RemoteServiceMonitor
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

suspend fun setCookieByCookiesKeySystemWebView(cookiesKey: String) {
    val client = WebClient.getServiceClient(10)
    val webManager = CookieManager.getInstance()
    client?.let {
        val params = mapOf("cookies_key" to cookiesKey)
        val subParams = it.callSync(0, params)
        val cookiesMap = subParams as? Map<*, *> ?: return

        val cookiesList = cookiesMap["cookies_list"] as? List<*> ?: return

        cookiesList.forEach { item ->
            val cookies = item as? Map<*, *> ?: return
            val name = cookies["name"] as String
            val value = cookies["value"] as String
            val domain = cookies["domain"] as String
            val path = cookies["path"] as String
            val expiresTime = cookies["expires"] as Long
            val scheme = cookies["scheme"] as String

            val cookieStr = "$name=$value;Path=$path;Max-Age=$expiresTime;Domain=$domain"
            val curUrl = "$scheme$domain"
            webManager.setCookie(curUrl, cookieStr)
            LoggerHolder.log(6, LogTag.DEFAULT.name, "setCookie success, domain: $domain", null, "unknown_file", "unknown_method", 0)
        }
    } ?: run {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "remote broken, no cookie", null, "unknown_file", "unknown_method", 0)
        RemoteServiceMonitor.onRemoteBroken()
    }
}
