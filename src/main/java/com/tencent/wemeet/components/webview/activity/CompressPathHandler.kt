package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.util.log.LogTag

/** Stores the compress path pushed by the view model. */
internal class CompressPathHandler(private val activity: UIWebViewActivity) : RemoteViewModel.PropChangeHandler {

    /**
     * Each push overwrites the previous path; the log reads the value back from the activity.
     */
    override fun onPropChanged(value: String) {
        activity.pickerPath = value
        LogTag.DEFAULT.i { "compressPath = ${activity.pickerPath}" }
    }
}
