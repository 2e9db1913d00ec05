package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.ImagePicker
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * Image picker callback for the camera; picked results go to the local image ids bridge.
 */
class CameraPickerCallback(private val container: WebViewMainCommonContainer) : ImagePicker.PickCallback {
    override fun onPicked(result: List<*>) {
        WebViewMainCommonContainer.sendLocalImageIdsBridge(container, result)
    }

    override fun onCancel() {
        // Cancelling only logs; nothing is sent back to the page.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "startCamera onCancel", null, "unknown_file", "unknown_method", 0)
    }
}
