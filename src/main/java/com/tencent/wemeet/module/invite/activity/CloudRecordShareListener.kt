/*
 * Passes the channel chosen in the cloud-record share sheet on to the view model. It first logs
 * the channel together with the current view model.
 */
package com.tencent.wemeet.module.invite.activity

import com.tencent.wemeet.module.record.share.CloudRecordShareActionSheet
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class CloudRecordShareListener(private val view: CloudRecordActionSheetView) :
    CloudRecordShareActionSheet.ActionResultListener {
    override fun onActionResult(channel: Int) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "channel: $channel viewmodel:${view.viewModel}",
            null, "unknown_file", "unknown_method", 0
        )
        // The channel integer is sent unchanged under the "channel" key. This class does not
        // interpret it.
        view.viewModel.handle(
            266220504,
            Variant.ofMap(
                "channel" to channel
            )
        )
    }
}
