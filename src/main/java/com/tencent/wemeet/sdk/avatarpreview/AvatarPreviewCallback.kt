/*
 * Routes the preview view's gallery and camera requests to ImagePickerHelper. It first stores 1 or
 * 2 in requestMethod, so a cancelled crop or a recreated activity reopens the same source.
 */
package com.tencent.wemeet.sdk.avatarpreview

import com.tencent.wemeet.sdk.avatarpreview.imagepicker.ImagePickerHelper

class AvatarPreviewCallback(private val activity: AvatarPreviewActivity) : AvatarPreviewView.AvatarPreviewListener {

    override fun onGalleryRequested() {
        activity.requestMethod = 1
        ImagePickerHelper.chooseImageFromGallery(activity)
    }

    override fun onCameraRequested() {
        activity.requestMethod = 2
        ImagePickerHelper.takeImageWithCamera(activity)
    }
}
