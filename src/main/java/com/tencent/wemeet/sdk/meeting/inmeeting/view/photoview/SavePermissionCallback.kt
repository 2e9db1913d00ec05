/*
 * Answers the storage-permission request made from the preview screen, keeping the activity and
 * the image path that were fixed when the request was made.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.photoview

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.album.AlbumSaver
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class SavePermissionCallback(
    private val activity: ImagePreviewActivity,
    private val imagePath: String,
) : BaseActivity.PermissionCallback {

    override fun onPermissionDenied(permissionName: String) {
        // Copies imagePath into the album using the application context, then shows a toast and
        // reports the save through the activity.
        val appContext = activity.applicationContext
        AlbumSaver().saveToAlbum(appContext, imagePath)
        activity.showToastRes(R.string.wm_image_save_to_album)
        activity.reportImageSaved()
    }

    override fun onPermissionResult(permissionName: String, isSuc: Boolean) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "save album permission onDenied", null, "unknown_file", "unknown_method", 0)
    }
}
