package com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker

import android.app.Activity

/**
 * Entry of the image picker: PictureSelector.create(activity).openGallery(type) or
 * .openCamera(type) gives a [PictureSelectorBuilder] to set up and start with forResult.
 */
class PictureSelector private constructor(private val activity: Activity) {

    /** Picks from the device's images / videos (type from PictureMimeType). */
    fun openGallery(mimeType: Int): PictureSelectorBuilder = PictureSelectorBuilder(activity, mimeType, false)

    /** Takes a new photo (or video, for PictureMimeType.ofVideo()) with the camera app. */
    fun openCamera(mimeType: Int): PictureSelectorBuilder = PictureSelectorBuilder(activity, mimeType, true)

    companion object {
        @JvmStatic
        fun create(activity: Activity): PictureSelector = PictureSelector(activity)
    }
}
