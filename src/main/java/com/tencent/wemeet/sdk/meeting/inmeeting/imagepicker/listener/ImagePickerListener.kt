package com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.listener

import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.entity.LocalMedia

/** Receives what the picker returns: the picked items, or a cancel. */
interface ImagePickerListener {
    fun onImagesPicked(resultList: List<LocalMedia>)

    fun onCancel()
}
