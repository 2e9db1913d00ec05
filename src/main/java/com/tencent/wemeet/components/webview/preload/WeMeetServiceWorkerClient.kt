/*
 * Provides a service worker client that returns null for every request, so the app answers no
 * service worker fetch and each one loads as normal.
 */
package com.tencent.wemeet.components.webview.preload

import android.annotation.SuppressLint
import com.tencent.smtt.export.external.interfaces.ServiceWorkerClient
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse

@SuppressLint("NewApi")
internal class WeMeetServiceWorkerClient : ServiceWorkerClient() {
    // 不拦截任何请求
    override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        return null
    }
}
