/*
 * Bridges the picker to cropping. A ready image path opens CropActivity together with the current
 * requestMethod. A cancelled pick shows the load-failed toast.
 */
package com.tencent.wemeet.sdk.avatarpreview

import android.content.Intent
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.avatarpreview.imagecrop.CropActivity
import com.tencent.wemeet.sdk.avatarpreview.imagepicker.ImagePickerHelper

class ImagePickerCallback(private val activity: AvatarPreviewActivity) : ImagePickerHelper.ImagePickerListener {
    override fun onImageReady(imagePath: String) {
        val intent = Intent(activity, CropActivity::class.java)
        intent.putExtra("input_image_path", imagePath)
        intent.putExtra("request_method", activity.requestMethod)
        // Request code 1000 must match the value AvatarPreviewActivity.onActivityResult checks;
        // changing one without the other leaves crop results unhandled.
        activity.startActivityForResult(intent, 1000)
    }

    override fun onPickCancelled() {
       activity.showToastRes(R.string.wm_load_image_failed_retry)
    }
}
