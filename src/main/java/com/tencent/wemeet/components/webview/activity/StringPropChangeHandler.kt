/*
 * Refreshes the activity's WebView on any string property change; the new string itself is not
 * read.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel

internal class StringPropChangeHandler(private val activity: UIWebViewActivity) : RemoteViewModel.PropChangeHandler {
    override fun onPropChanged(value: String) {
        activity.refreshWebViewFromView()
    }
}
