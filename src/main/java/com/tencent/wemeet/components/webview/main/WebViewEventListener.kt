/*
 * Callbacks that a WmWebView host receives about page loads, URL navigation and load errors; only
 * URL overriding has a default.
 */
package com.tencent.wemeet.components.webview.main

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import androidx.annotation.RequiresApi
import com.tencent.wemeet.websdk.wmwebview.WebErrorInfo
import com.tencent.wemeet.websdk.wmwebview.WmWebView

interface WebViewEventListener {
    /** 页面开始加载 */
    fun onPageStarted(view: WmWebView?, url: String?, favicon: Bitmap?)

    /** 页面加载完成 */
    fun onPageFinished(view: WmWebView?, url: String)

    /**
     * Returning false by default lets the WebView load the URL itself.
     */
    fun shouldOverrideUrlLoading(view: WmWebView, url: String): Boolean {
        return false
    }

    @RequiresApi(23)
    fun onReceivedError(view: WmWebView, request: WebResourceRequest, errorCode: WebErrorInfo)
}
