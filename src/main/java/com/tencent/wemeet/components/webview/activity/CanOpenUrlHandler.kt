package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.util.log.LogTag

/** Logs the external url check result and forwards it to the activity. */
internal class CanOpenUrlHandler(private val activity: UIWebViewActivity) : RemoteViewModel.PropChangeHandler {

    override fun onPropChanged(value: Map<String, Any>) {
        // can_open must be present and Boolean, otherwise the cast throws when the log message is
        // built.
        LogTag.DEFAULT.i { "check external url result can open: ${value["can_open"] as Boolean}" }
        activity.onMapPayload(value)
    }
}
