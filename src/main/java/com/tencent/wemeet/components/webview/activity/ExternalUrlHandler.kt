/*
 * Hands every pushed map, unchanged, to the activity's requestCameraPermission, which decides what
 * to do with it.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel

/** Forwards the data to the activity. */
internal class ExternalUrlHandler(private val activity: UIWebViewActivity) : RemoteViewModel.PropChangeHandler {

    override fun onPropChanged(value: Map<String, Any>) {
        activity.requestCameraPermission(value)
    }
}
