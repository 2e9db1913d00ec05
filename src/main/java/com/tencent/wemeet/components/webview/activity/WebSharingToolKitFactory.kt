package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.components.webview.view.WebSharePlugin

internal class WebSharingToolKitFactory(
    private val activity: UIWebViewActivity
) : () -> WebSharePlugin {
    /**
     * Each call builds a new plugin bound to this activity.
     */
    override fun invoke(): WebSharePlugin {
        return WebSharePlugin(activity)
    }
}
