/*
 * Receives the result of a camera capture for one container: picked media go to the container's
 * local-image-id bridge, while a cancel is only logged, so the web side gets no message in that
 * case.
 */
package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.entity.LocalMedia
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.listener.ImagePickerListener
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class CameraPickerCallback(private val container: WebViewMainCommonContainer) : ImagePickerListener {
    override fun onImagesPicked(result: List<LocalMedia>) {
        WebViewMainCommonContainer.sendLocalImageIdsBridge(container, result)
    }

    override fun onCancel() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "startCamera onCancel", null, "unknown_file", "unknown_method", 0)
    }
}
