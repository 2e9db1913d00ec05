package com.tencent.wemeet.websdk.wmwebview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The platform WebView a [WmWebView] wraps when it uses the system engine.
 */
internal class SystemWebViewImpl(
    val owner: WmWebView,
    context: Context,
    attributeSet: AttributeSet?
) : WebView(context, attributeSet)
