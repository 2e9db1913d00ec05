package com.tencent.wemeet.sdk.avatarpreview.imagecrop

import android.app.Activity
import android.content.Intent
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File

/**
 * Ends the crop page with the saved file: RESULT_OK with "output_image_path", or 100 when the
 * save failed (AvatarPreviewActivity shows the save-failed toast for it).
 */
class BundleCallback(private val activity: CropActivity) : WMCropImageView.OnBitmapSaveCompleteListener {

    override fun onBitmapSaveSuccess(file: File) {
        if (activity.isFinishing) return
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("output_image_path", file.absolutePath))
        activity.finish()
    }

    override fun onBitmapSaveError(file: File?) {
        LoggerHolder.log(1, LogTag.DEFAULT.name, "crop save failed: $file", null, "unknown_file", "unknown_method", 0)
        if (activity.isFinishing) return
        activity.setResult(100)
        activity.finish()
    }
}
