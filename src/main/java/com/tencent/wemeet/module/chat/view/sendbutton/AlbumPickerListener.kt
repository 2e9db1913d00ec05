/*
 * Passes the album picker's results to the SendImageButton that opened it, along with the deque
 * that the button's compress listener also drains; a cancel is only logged and nothing else
 * changes.
 */
package com.tencent.wemeet.module.chat.view.sendbutton

import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.entity.LocalMedia
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.listener.ImagePickerListener
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.ArrayDeque

class AlbumPickerListener(
    private val pendingMedia: ArrayDeque<LocalMedia>,
    private val imageButton: SendImageButton
) : ImagePickerListener {
    override fun onImagesPicked(list: List<LocalMedia>) {
        // The items are appended to this same deque, so they join the one-at-a-time send chain in
        // the order they were picked.
        SendImageButton.onImagesSelected(imageButton, pendingMedia, list)
    }

    override fun onCancel() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "startSendPhoto onCancel", null, "unknown_file", "unknown_method", 0)
    }
}
