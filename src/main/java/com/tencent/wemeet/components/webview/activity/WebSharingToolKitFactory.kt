/*
 * Builds a new WebUrlSharingToolKit bound to the given activity on every invocation.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.components.webview.view.WebUrlSharingToolKit

internal class WebSharingToolKitFactory(
    private val activity: UIWebViewActivity
) : () -> WebUrlSharingToolKit {
    override fun invoke(): WebUrlSharingToolKit {
        return WebUrlSharingToolKit(activity)
    }
}
