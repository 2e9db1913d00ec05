/*
 * A large variant of the custom web video view that supplies a plain CustomWebView built from this
 * view's context as its web view.
 */
package com.tencent.wemeet.module.video.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.components.webview.main.WebViewMain
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

/**
 * 大视图
 */
@WemeetModule(name = "video")
class VideoCustomWebBigView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseVideoCustomWebView(context, attrs) {

    /**
     * Returns a new CustomWebView on every call.
     */
    override fun createWebView(): WebViewMain {
        return CustomWebView(context)
    }
}
