/*
 * Turns an e-mail share result map into an e-mail send. It acts only after a sheet entry has set
 * shareItem, reads message, subject and ics_file_path, and passes them with the stored receivers
 * to dispatchShare as type 25, which tries an e-mail app first and SMS if that fails.
 */
package com.tencent.wemeet.module.invite.viewmodel

import android.content.Context
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.fileprovider.WeMeetFileProvider
import com.tencent.wemeet.sdk.util.BitmapFileUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File

class EmailShareHandler(
    private val viewModel: MeetingSharingViewModel,
    private val context: Context
) : StatefulViewModel.MapPropChangedHandler {
    override fun handlePropChanged(newValue: Variant.Map, oldValue: Variant.Map) {
        if (viewModel.shareItem != null) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "share_to_email: $newValue",
                null, "unknown_file", "unknown_method", 0
            )
            val content = newValue.getString("message")
            val subject = newValue.getString("subject")
            val uriString = newValue.getString("ics_file_path")
            val receivers: Array<String>? = viewModel.receivers
            // The ics file is attached only when it exists; otherwise the mail goes out with no
            // attachment.
            val uri = if (BitmapFileUtil.isExistingFile(uriString)) {
                WeMeetFileProvider.buildUri(context, File(uriString))
            } else {
                null
            }
            // 25: share by e-mail
            viewModel.dispatchShare(
                context,
                subject,
                content = content,
                type = 25,
                attachment = uri,
                receivers = receivers
            )
        }
    }
}
