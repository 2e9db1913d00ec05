/*
 * Applies a pushed service worker config to the shared reuse WebView. It reads a crash counter
 * from private shared preferences. When the feature is on and the counter has reached three, it
 * closes the WebView and stops. When the feature is off, it resets the counter and drops the
 * WebView. Otherwise it closes the old WebView, installs a new service worker client and obtains a
 * fresh WebView for the given URL; a supplied user agent is then merged into that WebView's agent
 * string.
 */
package com.tencent.wemeet.components.webview.preload

import android.content.Context
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.wmp.PlatformExt

internal object SubscribeConfigListener : (Map<String, Any?>) -> Unit {
    override fun invoke(configMap: Map<String, Any?>) {
        val sp = AppContextHolder.provider.context.getSharedPreferences(
            "service_worker_sp_1", Context.MODE_PRIVATE
        )
        val swCount = sp.getInt("service_worker_exception_count", 0)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "fastCrashCount: $swCount", null, "unknown_file", "unknown_method", 0)
        // A missing or non-Boolean "enable" counts as off, and a missing "sw_url" becomes an empty
        // string.
        val swEnable = configMap["enable"] as? Boolean ?: false
        val swUrl = configMap["sw_url"] as? String ?: ""
        if (swEnable && swCount >= 3) {
            LoggerHolder.log(
                3, LogTag.DEFAULT.name, "WebView service worker error more than $swCount, start skip",
                null, "unknown_file", "unknown_method", 0
            )
            ServiceWorkerPrecacheManager.reuseWebView?.closeWebView()
            ServiceWorkerPrecacheManager.reuseWebView = null
            return
        }
        if (!swEnable) {
            // commit writes synchronously, so the reset is stored before the method goes on.
            sp.edit()
                .putInt("service_worker_exception_count", 0)
                .commit()
            LoggerHolder.log(
                3, LogTag.DEFAULT.name, "reset webview service worker exception count",
                null, "unknown_file", "unknown_method", 0
            )
        }
        ServiceWorkerPrecacheManager.reuseWebView?.closeWebView()
        if (!swEnable) {
            ServiceWorkerPrecacheManager.reuseWebView?.closeWebView()
            ServiceWorkerPrecacheManager.reuseWebView = null
        } else {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "network connected: ${PlatformExt.isNetworkConnected()}",
                null, "unknown_file", "unknown_method", 0
            )
            // 只有在 swEnable 为 true的情况下, 才需要设置
            ServiceWorkerPrecacheManager.setWeMeetServiceWorkerClient(WeMeetServiceWorkerClient())
            ServiceWorkerPrecacheManager.reuseWebView =
                ReuseWebViewFactory.obtain(fromServiceWorker = true, swUrl = swUrl)
        }
        // 设置 user-agent
        val userAgent = configMap["user_agent"] as? String
        if (userAgent != null) {
            // With no WebView the string starts empty, and the final assignment does nothing.
            var currentUserAgent = ServiceWorkerPrecacheManager.reuseWebView?.settings?.userAgentString ?: ""
            val appUserAgentToken = "app/tencent_wemeet"
            if (currentUserAgent.contains(appUserAgentToken)) {
                // Everything from the token to the end is replaced, so "X app/tencent_wemeet/1 Y"
                // with "app/tencent_wemeet/2" becomes "X app/tencent_wemeet/2"; escapeReplacement
                // keeps any $ or \ in the new value literal.
                currentUserAgent = currentUserAgent.replace(
                    Regex("app/tencent_wemeet.*"), Regex.escapeReplacement(userAgent)
                )
            } else { // 若没有找到, 补全UA
                currentUserAgent += userAgent
            }
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "currentUserAgent: $currentUserAgent",
                null, "unknown_file", "unknown_method", 0
            )
            ServiceWorkerPrecacheManager.reuseWebView?.settings?.userAgentString = currentUserAgent
        }
    }
}
