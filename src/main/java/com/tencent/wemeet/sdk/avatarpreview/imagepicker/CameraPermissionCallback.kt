/*
 * Handles the result of the camera permission request. When permission is granted and some app can
 * take ACTION_IMAGE_CAPTURE, it creates the target JPEG file on the IO dispatcher. It then
 * switches to the main thread to build a provider URI for that file, record the URI as
 * ImagePickerHelper's pending camera URI, grant matching apps access to it, and start the capture
 * with REQUEST_CODE_TAKE_PHOTO. Any failure is logged and reported to the listener as a cancelled
 * pick on the main thread.
 */
package com.tencent.wemeet.sdk.avatarpreview.imagepicker

import android.content.Intent
import android.provider.MediaStore
import android.util.Log
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraPermissionCallback(private val activity: BaseActivity) : BaseActivity.PermissionCallback {
    override fun onCancelled() {
        super.onCancelled()
    }
    /**
     * Logs the denial message whatever the value of granted; it neither opens the camera nor
     * notifies the listener.
     */
    override fun onPermissionResult(permission: String, granted: Boolean) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "take photo permission onDenied", null, "unknown_file", "unknown_method", 0)
    }

    override fun onPermissionGranted(isGrantedNow: Boolean) {
        try{
            // 拍照权限已获取，打开相机拍照
            val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // When no activity resolves the intent, nothing is launched and the listener is not
            // told.
            if (takePhotoIntent.resolveActivity(activity.packageManager) != null) {
                // Creating the file touches storage, so it runs on IO; the intent work moves to
                // Main because startActivityForResult is a UI call.
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                    val imageFile = ImagePickerHelper.createJpegFile()
                    withContext(Dispatchers.Main) {
                        val imageUri = MediaScannerHelper.getFileUri(activity, imageFile)
                        // This must be set before the capture starts, because handleActivityResult
                        // reads it when the result arrives.
                        ImagePickerHelper.setPendingCameraUri(imageUri)
                        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                        ImagePickerHelper.grantUriPermissionToIntentApps(activity, takePhotoIntent, imageUri)
                        activity.startActivityForResult(takePhotoIntent, ImagePickerHelper.REQUEST_CODE_TAKE_PHOTO)
                    }
                    } catch (t: Throwable) {
                        LoggerHolder.log(3, LogTag.DEFAULT.name, Log.getStackTraceString(t), null, "unknown_file", "unknown_method", 0)
                        ImagePickerHelper.postToMain {
                            ImagePickerHelper.getCallback()?.onPickCancelled()
                        }
                    }
                }
            }
        }catch (t: Throwable){
            // The outer catch covers failures before the coroutine launches, such as
            // resolveActivity. Failures inside the coroutine are caught by the inner catch.
            LoggerHolder.log(3, LogTag.DEFAULT.name, Log.getStackTraceString(t), null, "unknown_file", "unknown_method", 0)
            ImagePickerHelper.postToMain {
                ImagePickerHelper.getCallback()?.onPickCancelled()
            }
        }
    }

}
