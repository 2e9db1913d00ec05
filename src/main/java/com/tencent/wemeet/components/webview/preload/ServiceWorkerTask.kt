/*
 * Idle task that warms up WebView resources one stage per idle pass. It inflates the preloaded
 * container first, then fills an empty ReuseWebView pool with one recycled view. At last it starts
 * the service worker when neither cacheHit nor preloadReady is set.
 */
package com.tencent.wemeet.components.webview.preload

import com.tencent.wemeet.components.webview.metrics.WebViewGlobalState
import com.tencent.wemeet.components.webview.view.ReuseWebView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ServiceWorkerTask : IdleTask(IdleTaskQueue.serviceTaskId) {
    override fun getStatus(): Int {
        // 未初始化, 继续轮询
        if (PreloadWebViewManager.webViewContainer == null) {
            PreloadWebViewManager.preInflateBrowserView()
            LogTag.DEFAULT
            // Returning 2 requeues this task and ends the idle pass, so the next check waits for
            // the next idle.
            return 2
        }
        // 零size, 尝试创建并回收一个
        if (ReuseWebView.poolSize == 0) {
            ReuseWebView.obtain(AppContextHolder.getContext())?.recycle(true)
            LogTag.DEFAULT
            return 2
        }
        // 结束启动worker
        if (!WebViewGlobalState.cacheHit && !WebViewGlobalState.preloadReady) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "web process restart, then start service worker", null, "unknown_file", "unknown_method", 0)
            ReuseWebViewFactory.startServiceWorker()
        }
        // Returning 1 drops the task, so this final stage runs once.
        return 1
    }
}
