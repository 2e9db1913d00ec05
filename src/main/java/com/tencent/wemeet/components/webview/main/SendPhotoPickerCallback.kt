package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.ImagePicker
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.PhotoItems
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.ArrayDeque

/**
 * Image picker callback for sending photos; pendingRequests is passed along with the picked
 * results for processing.
 */
class SendPhotoPickerCallback(private val container: WebViewMainCommonContainer, private val pendingRequests: ArrayDeque<PhotoItems.LocalMedia>) : ImagePicker.PickCallback {
    override fun onPicked(result: List<*>) {
        WebViewMainCommonContainer.processChosenImagesBridge(container, pendingRequests, result)
    }

    override fun onCancel() {
        // Cancelling only logs and leaves pendingRequests as it is.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "startSendPhoto onCancel", null, "unknown_file", "unknown_method", 0)
    }
}
