/*
 * Follows page loads for the same activity: the progress bar is shown when a page starts and
 * hidden when it finishes. The URL of the started page is kept so that a request for that same URL
 * is loaded straight into the activity's WebView. Both URL-loading callbacks log the requested
 * URL.
 */
package com.tencent.wemeet.sdk.view

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class BrowserWebViewClient(private val activity: OnlyPrivacyBrowserActivity) : WebViewClient() {
    /**
     * URL passed to the last onPageStarted; it starts as an empty string and becomes null if that
     * callback passes null.
     */
    private var currentUrl: String? = ""

    override fun onPageFinished(view: WebView?, url: String?) {
        activity.binding.progressBar.visibility = View.GONE
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        activity.binding.progressBar.visibility = View.VISIBLE
        currentUrl = url
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name, url, null, "unknown_file", "unknown_method", 0)
        return super.shouldOverrideUrlLoading(view, url)
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name, request?.url.toString(), null, "unknown_file", "unknown_method", 0)
        // A request for the last started page is handled here by loading it again and returning
        // true, so WebView does not process it itself; any other URL goes to the default handling.
        if (currentUrl.equals(request?.url.toString())) {
            activity.binding.webView.loadUrl((request?.url ?: null).toString())
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
