/*
 * Forwards the view model's loading show and hide requests to the activity's showLoading and
 * dismissLoading.
 */
package com.tencent.wemeet.sdk.base

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant

class LoadingHandler(private val activity: BaseActivity) : StatefulViewModel.UILoadingHandler {
    override fun onHideLoading() {
        activity.dismissLoading()
    }

    override fun onShowLoading(msg: Variant.Map) {
        // A map without "msg" shows the loading with an empty string.
        val message = if (msg.has("msg")) msg.getString("msg") else ""
        activity.showLoading(message)
    }
}
