/*
 * Receives the images chosen for sending a photo and passes them, with the pending-request deque
 * given at construction, to the container's processing bridge. That deque is the same object, not
 * a copy. A cancel is only logged.
 */
package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.entity.LocalMedia
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.listener.ImagePickerListener
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.ArrayDeque

class SendPhotoPickerCallback(private val container: WebViewMainCommonContainer, private val pendingRequests: ArrayDeque<LocalMedia>) : ImagePickerListener {
    override fun onImagesPicked(result: List<LocalMedia>) {
        WebViewMainCommonContainer.processChosenImagesBridge(container, pendingRequests, result)
    }

    override fun onCancel() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "startSendPhoto onCancel", null, "unknown_file", "unknown_method", 0)
    }
}
