package com.tencent.wemeet.websdk.wmwebview

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView

/**
 * The X5 WebView a [WmWebView] wraps when it does not use the system engine.
 */
internal class X5WebViewImpl(
    val owner: WmWebView,
    context: Context,
    attributeSet: AttributeSet?
) : WebView(context, attributeSet)
