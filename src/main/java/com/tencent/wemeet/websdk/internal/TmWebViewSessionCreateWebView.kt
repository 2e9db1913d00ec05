package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class TmWebViewSessionCreateWebView(
    private val webViewSession: TmWebViewSession
) : () -> Unit {

    override fun invoke() {
        // The flag is only set while the underlying web view is being created
        webViewSession.isInitialized = true
        // isInitialized stays true only for this call, and is false again before waiters resume.
        webViewSession.host.createWebView()
        webViewSession.isInitialized = false
        // The user agent must be stored before readyDeferred completes, so woken waiters find it
        // non-empty.
        webViewSession.userAgent = webViewSession.host.getUserAgentString()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "createWebView, userAgent = ${webViewSession.userAgent}", null, "unknown_file", "unknown_method", 0)

        // Wakes up callers waiting for the user agent
        webViewSession.readyDeferred.complete(Unit)
    }
}
