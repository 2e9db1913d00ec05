/*
 * Image picker listener for sending photos. Picked media is passed to handleSelectedImagesFromView
 * together with the pendingPhotos deque, which is the caller's own instance. A cancel only logs
 * and leaves the deque untouched.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.entity.LocalMedia
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.listener.ImagePickerListener
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.ArrayDeque

class PhotoSendCallback(
    private val activity: UIWebViewActivity,
    private val pendingPhotos: ArrayDeque<LocalMedia>,
) :
    ImagePickerListener {
    override fun onImagesPicked(resultList: List<LocalMedia>) {
        activity.handleSelectedImagesFromView(pendingPhotos, result = resultList)
    }

    override fun onCancel() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "startSendPhoto onCancel", null, "unknown_file", "unknown_method", 0)
    }
}
