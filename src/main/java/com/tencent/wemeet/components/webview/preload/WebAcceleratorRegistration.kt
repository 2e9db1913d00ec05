/*
 * Subscribes the service worker listeners on the preload service client, then makes a blocking
 * call, and only afterwards marks preload as ready; with no client it returns early and the flag
 * stays unchanged.
 */
package com.tencent.wemeet.components.webview.preload

import com.tencent.wemeet.components.webview.metrics.WebViewGlobalState
import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 注册事件监听
 */
internal suspend fun registerEventListeners() {
    val serviceClient =
        WebClient.getServiceClient(21) ?: return
    ServiceWorkerPrecacheManager.subscribeServiceWorker(serviceClient)
    serviceClient.callSync(0, null)
    LoggerHolder.log(6, LogTag.DEFAULT.name, "register event finished", null, "unknown_file", "unknown_method", 0)

    /**
     * 预加载服务已经初始化完成
     */
    WebViewGlobalState.preloadReady = true
}
