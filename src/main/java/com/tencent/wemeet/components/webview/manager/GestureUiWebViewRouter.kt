/*
 * Opens a URL by passing every argument unchanged to GestureUIWebViewActivity.start, so any caller
 * going through the UrlOpener interface lands in that activity.
 */
package com.tencent.wemeet.components.webview.manager

import android.content.Context
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.sdk.base.router.UrlOpener

object GestureUiWebViewRouter : UrlOpener {
    override fun openUrl(
        context: Context,
        url: String,
        inAppB: Boolean,
        screenDirection: String,
        fullscreen: Boolean
    ) {
        GestureUIWebViewActivity.start(context,url,inAppB,screenDirection,fullscreen)
    }
}
