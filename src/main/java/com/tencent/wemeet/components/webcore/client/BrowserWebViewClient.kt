/*
 * WebView client for the browser that lets certificate errors through outside the publish channel
 * and ignores page-finished callbacks that come early in loading.
 */
package com.tencent.wemeet.components.webcore.client

import android.net.http.SslError
import com.tencent.wemeet.sdk.BuildVariant
import com.tencent.wemeet.websdk.BridgeWebViewClient
import com.tencent.wemeet.websdk.wmwebview.SslErrorHandler2
import com.tencent.wemeet.websdk.wmwebview.WmWebView

open class BrowserWebViewClient(view: WmWebView) : BridgeWebViewClient(view) {

    override fun handleSslError(
        view: WmWebView?,
        handler: SslErrorHandler2?,
        error: SslError?
    ): Boolean {
        // Certificate errors are only ignored outside the publish channel
        if (!BuildVariant.isPublishChannel()) {
            handler?.proceed()
            return true
        }
        return false
    }

    override fun onPageFinished(view: WmWebView?, url: String) {
        // Elvis binds tighter than <, so a null view counts as progress 0; any progress under 80
        // skips the base onPageFinished.
        if (view?.getProgress() ?: 0 < 80) {
            return
        }

        super.onPageFinished(view, url)
    }

    companion object
}
