/*
 * Passes the camera picker's result back to the SendCameraPhotoButton that opened it, which sends
 * each image through its view model; a cancel is only logged and leaves the button unchanged.
 */
package com.tencent.wemeet.module.chat.view.sendbutton

import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.entity.LocalMedia
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.listener.ImagePickerListener
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class CameraPickerListener(private val cameraButton: SendCameraPhotoButton) : ImagePickerListener {
    override fun onImagesPicked(list: List<LocalMedia>) {
        SendCameraPhotoButton.onImagesPicked(cameraButton, list)
    }

    override fun onCancel() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "startCamera onCancel", null, "unknown_file", "unknown_method", 0)
    }
}
