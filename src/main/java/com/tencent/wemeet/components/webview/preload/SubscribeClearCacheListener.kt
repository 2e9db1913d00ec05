/*
 * Listener that, on a clear-cache event, closes the shared reuse WebView and drops the reference
 * so later callers see none; the event map is ignored.
 */
package com.tencent.wemeet.components.webview.preload

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal object SubscribeClearCacheListener : (Map<String, Any?>) -> Unit {
    override fun invoke(map: Map<String, Any?>) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "clear sw cache", null, "unknown_file", "unknown_method", 0)
        ServiceWorkerPrecacheManager.reuseWebView?.closeWebView()
        ServiceWorkerPrecacheManager.reuseWebView = null
    }
}
