/*
 * Image picker listener for a UIWebViewActivity. Picked media is handed unchanged to
 * sendChosenImagesFromView, and a cancel is only logged, so nothing is sent back.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.entity.LocalMedia
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.listener.ImagePickerListener
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class CameraCaptureCallback(private val activity: UIWebViewActivity) : ImagePickerListener {
    override fun onImagesPicked(resultList: List<LocalMedia>) {
        activity.sendChosenImagesFromView(resultList)
    }

    override fun onCancel() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "startCamera onCancel", null, "unknown_file", "unknown_method", 0)
    }
}
