/*
 * Once permission is granted, starts a system video recording into a file made by the FileChooser
 * and stores the pending callback and a file URI on it, since the result reaches the activity
 * later. If no camera app exists, setup throws, or permission is denied, the chooser's callback
 * gets null.
 */
package com.tencent.wemeet.components.webview.main

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.fileprovider.WeMeetFileProvider
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 录像权限申请处理回调
 *
 * @property activity Activity
 * @property controller FileChooser
 */
class VideoCapturePermissionHandler(private val activity: BaseActivity, private val controller: FileChooser) :
    BaseActivity.PermissionCallback {
    override fun onPermissionGranted(isGrantedNow: Boolean) {
        try {
            val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            val resolver = activity.packageManager

            // A null result means no app can record video, so the callback gets null at once.
            resolver.resolveActivity(takeVideoIntent, 0)?.let {
                val videoFile = controller.createVideoFile()
                controller.pendingCallback = controller.filePathCallback
                // The controller keeps a file: URI, while the camera app gets a provider content
                // URI that it can write to after the grant below.
                controller.captureUri = Uri.parse("file:" + videoFile.absolutePath)

                val uri = WeMeetFileProvider.buildUri(activity, videoFile)
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                // Recording stops after 10 seconds, and quality 1 asks for high quality.
                takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10)
                takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
                controller.grantUriToResolvers(takeVideoIntent, uri)
                // The result comes back to the activity under request code 20002.
                activity.startActivityForResult(takeVideoIntent, 20002)
            } ?: controller.filePathCallback.onReceiveValue(null)
        } catch (e: Throwable) {
            // Any failure, such as creating the file, is logged, and the chooser is answered as cancelled.
            LoggerHolder.log(3, LogTag.DEFAULT.name, Log.getStackTraceString(e), null, "unknown_file", "unknown_method", 0)
            controller.filePathCallback.onReceiveValue(null)
        }
    }

    override fun onPermissionDenied(permission: String) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "take video permission onDenied", null, "unknown_file", "unknown_method", 0)
        controller.filePathCallback.onReceiveValue(null)
    }

}
