/*
 * Contract for applying setup to a WmWebView through a single configure call.
 */
package com.tencent.wemeet.websdk

import com.tencent.wemeet.websdk.wmwebview.WmWebView

interface WebViewConfigurer {
    fun configure(webView: WmWebView)
}
