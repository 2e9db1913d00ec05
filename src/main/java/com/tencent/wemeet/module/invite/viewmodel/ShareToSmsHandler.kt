/*
 * Sends the "message" string from a property change to dispatchShare as type 26. It does so only
 * while the view model holds a shareItem; otherwise the change is ignored.
 */
package com.tencent.wemeet.module.invite.viewmodel

import android.content.Context
import android.util.Log
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ShareToSmsHandler(private val viewModel: MeetingSharingViewModel, val context: Context) : StatefulViewModel.MapPropChangedHandler {
    override fun handlePropChanged(newValue: Variant.Map, oldValue: Variant.Map) {
        viewModel.shareItem?.apply {
            LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "share_to_sms: $newValue", null, "unknown_file", "unknown_method", 0)

            // Only the message is passed, so every parameter left out of the call falls back to
            // dispatchShare's defaults.
            val message = newValue.getString("message")

            viewModel.dispatchShare(
                context = context,
                content = message,
                type = 26
            )
        }
    }
}
