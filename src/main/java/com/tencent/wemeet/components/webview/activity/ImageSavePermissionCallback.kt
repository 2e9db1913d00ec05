/*
 * Handles a permission result for saving the image at imagePath. On grant, AlbumSaver.saveToAlbum
 * is called with the application context and a toast follows. On denial it only logs.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.components.webview.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.album.AlbumSaver
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ImageSavePermissionCallback(
    private val activity: UIWebViewActivity,
    private val imagePath: String,
) :
    BaseActivity.PermissionCallback {
    override fun onPermissionGranted(isGrantedNow: Boolean) {
        AlbumSaver().saveToAlbum(activity.applicationContext, imagePath)
        // The toast is shown as soon as saveToAlbum returns; its result is not checked here.
        activity.showToastRes(
            R.string.wm_image_save_to_album
        )
    }

    override fun onPermissionDenied(permission: String) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "save album permission onDenied", null, "unknown_file", "unknown_method", 0)
    }
}
