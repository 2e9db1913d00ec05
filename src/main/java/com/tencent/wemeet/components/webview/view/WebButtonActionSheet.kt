/*
 * Shows an action sheet of file-source options for a web page's file input and routes the user's
 * choice to the camera, an image picker or a generic content picker, launched from the hosting
 * JsWebViewActivity with request codes 10000, 10001 and 10002. The options offered depend on the
 * accept type. Before a launch, the WebView's filePathCallback is handed to the activity that will
 * receive the result. The enabled flag ties the sheet's dismissal to cancellation: item handlers
 * clear it before launching, and dismissal with the flag still set answers the callback with null.
 * Camera paths first request the CAMERA permission through nested callback classes, which create a
 * temp file, grant URI access and start the capture.
 */
package com.tencent.wemeet.components.webview.view

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.webkit.ValueCallback
import com.tencent.wemeet.components.webview.activity.JsWebViewActivity
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.fileprovider.WeMeetFileProvider
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * 封装 WebChromeClient.onShowFileChooser() 打开文件选择器的功能
 */
class WebButtonActionSheet(
    jsActivity: JsWebViewActivity,
    internal val filePathCallback: ValueCallback<Array<Uri>>,
    private val acceptType: String,
    private val addCamera: Boolean = true,
    private val addPhoto: Boolean = true
) {
    /**
     * Held weakly so the sheet does not keep a finished activity alive; each entry point reads it
     * and returns or skips when it has been cleared.
     */
    private var activityRef: WeakReference<Activity>? = WeakReference(jsActivity)

    // Cleared once an option is picked, so dismissing the sheet only cancels the callback when nothing was chosen
    internal var enabled = true

    private val isImageAccept: Boolean
        get() = acceptType.startsWith("image/")

    private val isVideoAccept: Boolean
        get() = acceptType.startsWith("video/")

    /**
     * An empty accept type counts as "any", so a page with no accept attribute still gets the file
     * option.
     */
    private val isAnyAccept: Boolean
        get() = acceptType.startsWith("*/") || acceptType.isEmpty()

    /**
     * Buttons depend on acceptType. "image/png" with the defaults gives take photo, choose photo
     * and choose file. "video/mp4" gives take video and choose file. An empty type gives only
     * choose file. "application/pdf" gives no option buttons, so only cancel remains and dismissal
     * answers the callback with null.
     */
    fun show() {
        val activity = activityRef?.get() ?: return
        val sheet = ActionSheetManager.getForActivity(activity) ?: return
        if (isImageAccept && addCamera) {
            sheet.addButton(com.tencent.wemeet.components.webview.R.string.wm_web_take_photos_str, 2, 0) { _, _, _ ->
                enabled = false
                launchCameraForPhoto()
            }
        }
        // Video capture is not gated by addCamera; only the photo button checks it.
        if (isVideoAccept) {
            sheet.addButton(com.tencent.wemeet.components.webview.R.string.wm_web_take_videos_str, 2, 0) { _, _, _ ->
                enabled = false
                launchCameraForVideo()
            }
        }
        if (isImageAccept && addPhoto) {
            sheet.addButton(com.tencent.wemeet.components.webview.R.string.wm_web_choose_photos_str, 2, 0) { _, _, _ ->
                enabled = false
                requestStoragePermission()
            }
        }
        if (isImageAccept || isVideoAccept || isAnyAccept) {
            sheet.addButton(com.tencent.wemeet.components.webview.R.string.wm_web_choose_file_str, 2, 0) { _, _, _ ->
                enabled = false
                openFileManager()
            }
        }
        // Any button click closes the sheet, and closing runs the dismiss listener below.
        sheet.setOnButtonClickListener { _, _, _ -> sheet.dismissAnimated() }
        sheet.setOnDialogDismissListener {
            if (enabled) {
                // Passing null tells the WebView the chooser was cancelled, so the page can open
                // it again later.
                filePathCallback.onReceiveValue(null)
            }
        }
        sheet.addCancelButton(com.tencent.wemeet.components.webview.R.string.wm_cancel)
        sheet.showAnimated()
    }

    /**
     * Runs after the CAMERA permission request; holds the activity strongly for the duration of
     * the request.
     */
    private class PhotoPermissionCallback(val activity: JsWebViewActivity, val chooser: WebButtonActionSheet) : BaseActivity.PermissionCallback {
        override fun onPermissionGranted(isGrantedNow: Boolean) {
            try {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // With no camera app to handle the intent, the chooser is answered with null
                // instead of launching.
                if (activity.packageManager.resolveActivity(takePictureIntent, 0) != null) {
                    val photoFile: File?
                    photoFile = chooser.imageFile
                    // The callback and the file-scheme capture URI are stored on the activity
                    // before launching, because the result arrives there under request code 10001.
                    activity.setFileChooserCallback(chooser.filePathCallback)
                    activity.setCaptureUri(Uri.parse("file:" + photoFile.absolutePath))
                    // The camera app receives this URI from WeMeetFileProvider rather than the
                    // file: URI kept on the activity.
                    val photoURI = WeMeetFileProvider.buildUri(activity, photoFile)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    // The camera runs in another package and must write the photo into the temp
                    // file, so read and write access is granted on the URI first.
                    chooser.grantUriPermissions(takePictureIntent, photoURI)
                    activity.startActivityForResult(takePictureIntent, 10001)
                } else {
                    chooser.filePathCallback.onReceiveValue(null)
                }
            } catch (e: Throwable) {
                // If the temp file cannot be created or the provider rejects it, the error is
                // logged and the callback is answered with null.
                LoggerHolder.log(3, LogTag.DEFAULT.name, Log.getStackTraceString(e), null, "unknown_file", "unknown_method", 0)
                chooser.filePathCallback.onReceiveValue(null)
            }
        }

        /**
         * A denied camera permission cancels the chooser rather than leaving the page waiting.
         */
        override fun onPermissionDenied(permission: String) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "take photo permission onDenied", null, "unknown_file", "unknown_method", 0)
            chooser.filePathCallback.onReceiveValue(null)
        }
    }

    /**
     * Does nothing unless the live activity is a JsWebViewActivity; the camera launch itself
     * happens in PhotoPermissionCallback once permission is granted.
     */
    internal fun launchCameraForPhoto() {
        val activity = activityRef?.get()
        if (activity is JsWebViewActivity) {
            activity.requestPermission(
                Manifest.permission.CAMERA,
                activity.getString(R.string.wm_permission_camera_rationale, AppNameHelper.getAppName(activity)),
                activity.getString(R.string.wm_permission_camera_settings), PhotoPermissionCallback(
                    activity, this
                )
            )
        }
    }

    /**
     * Each read creates a new empty file, so reading it twice leaves two files behind.
     */
    private val imageFile: File
        get() {
            // The UUID becomes the prefix; createTempFile adds its own random part and the ".jpg"
            // suffix.
            val fileName = UUID.randomUUID().toString()
            try {
                // If getExternalFilesDir returns null, createTempFile falls back to the system
                // temp directory.
                val storageDir = AppContextHolder.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                return File.createTempFile(fileName, ".jpg", storageDir)
            } catch (e: IOException) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, Log.getStackTraceString(e), null, "unknown_file", "unknown_method", 0)
                // Rethrown after logging, so the permission callback's catch answers the chooser
                // with null.
                throw e
            }
        }

    /**
     * Mirrors PhotoPermissionCallback, but starts video capture, writes to an mp4 temp file and
     * uses request code 10002.
     */
    private class VideoPermissionCallback(val activity: JsWebViewActivity, val chooser: WebButtonActionSheet) : BaseActivity.PermissionCallback {
        override fun onPermissionGranted(isGrantedNow: Boolean) {
            try {
                val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                if (activity.packageManager.resolveActivity(takeVideoIntent, 0) != null) {
                    val videoFile: File?
                    videoFile = chooser.videoFile
                    activity.setFileChooserCallback(chooser.filePathCallback)
                    activity.setCaptureUri(Uri.parse("file:" + videoFile.absolutePath))
                    val videoURI = WeMeetFileProvider.buildUri(activity, videoFile)
                    takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoURI)
                    //设置周期
                    takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10)
                    //设置质量 0:低质量 1:高质量
                    takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
                    chooser.grantUriPermissions(takeVideoIntent, videoURI)
                    // Before launch, the intent asks for a 10-second limit and high quality; the
                    // URI grant precedes it, as for photos.
                    activity.startActivityForResult(takeVideoIntent, 10002)
                } else {
                    chooser.filePathCallback.onReceiveValue(null)
                }
            } catch (e: Throwable) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, Log.getStackTraceString(e), null, "unknown_file", "unknown_method", 0)
                chooser.filePathCallback.onReceiveValue(null)
            }
        }

        override fun onPermissionDenied(permission: String) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "take video permission onDenied", null, "unknown_file", "unknown_method", 0)
            chooser.filePathCallback.onReceiveValue(null)
        }
    }

    /**
     * Same permission flow as the photo path, with VideoPermissionCallback handling the grant.
     */
    internal fun launchCameraForVideo() {
        val activity = activityRef?.get()
        if (activity is JsWebViewActivity) {
            activity.requestPermission(
                Manifest.permission.CAMERA,
                activity.getString(R.string.wm_permission_camera_rationale, AppNameHelper.getAppName(activity)),
                activity.getString(R.string.wm_permission_camera_settings), VideoPermissionCallback(
                    activity, this
                )
            )
        }
    }

    private val videoFile: File
        get() {
            val fileName = UUID.randomUUID().toString()
            try {
                // Videos go to the app's external Downloads directory, photos to Pictures.
                val storageDir = AppContextHolder.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                return File.createTempFile(fileName, ".mp4", storageDir)
            } catch (e: IOException) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, Log.getStackTraceString(e), null, "unknown_file", "unknown_method", 0)
                throw e
            }
        }

    /**
     * Opens the system picker restricted to images.
     */
    internal fun requestStoragePermission() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "request read storage permission", null, "unknown_file", "unknown_method", 0)
        // Returns early unless the activity is still alive and is a JsWebViewActivity.
        val activity = activityRef?.get() as? JsWebViewActivity ?: return
        openFileChooser("image/*", filePathCallback)
    }

    /**
     * Opens the system picker for any type, whatever acceptType was.
     */
    internal fun openFileManager() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "show file manager", null, "unknown_file", "unknown_method", 0)
        val activity = activityRef?.get() as? BaseActivity ?: return
        openFileChooser("*/*", filePathCallback)
    }

    /**
     * Request code 10000 marks picker results, as opposed to the two camera codes.
     */
    private fun openFileChooser(fileType: String, callback: ValueCallback<Array<Uri>>?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onShowFileChooser", null, "unknown_file", "unknown_method", 0)
        val activity = activityRef?.get() as? JsWebViewActivity
        if (activity != null) {
            activity.setFileChooserCallback(callback)
            val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
            // CATEGORY_OPENABLE limits results to content that can be opened as a stream.
            pickIntent.addCategory(Intent.CATEGORY_OPENABLE)
            pickIntent.type = fileType
            try {
                // If no app can handle the chooser, the exception is logged and nothing is
                // launched.
                activity.startActivityForResult(Intent.createChooser(pickIntent, "file Chooser"), 10000)
            } catch (e1: ActivityNotFoundException) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "ActivityNotFoundException:$e1", null, "unknown_file", "unknown_method", 0)
            }

        }
    }

    private fun grantUriPermissions(intent: Intent, photoURI: Uri?) {
        val activity = activityRef?.get() ?: return
        // Lists every activity matching the capture intent, since the system may pick any of them,
        // and grants each one access to the output URI.
        val resInfoList = activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            activity.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    // The video capture's file, uri grant, and the callback and output the page's activity keeps.
    internal fun createVideoFile() = videoFile

    /**
     * Also exposes the grant step for callers outside this class.
     */
    internal fun grantUriToResolvers(intent: Intent, uri: Uri?) = grantUriPermissions(intent, uri)

    /**
     * Each assignment is mirrored to the live activity, so the two hold the same callback,
     * including null.
     */
    internal var pendingCallback: ValueCallback<Array<Uri>>? = null
        set(value) {
            field = value
            (activityRef?.get() as? JsWebViewActivity)?.setFileChooserCallback(value)
        }

    /**
     * Mirrored to the activity like pendingCallback; a cleared reference updates only the field.
     */
    internal var captureUri: Uri? = null
        set(value) {
            field = value
            (activityRef?.get() as? JsWebViewActivity)?.setCaptureUri(value)
        }

    // Entry points of the sheet's item and dismiss listeners (main.Show*Listener).
    internal companion object {
        /**
         * Each function forwards to the instance member of the same meaning, letting listener code
         * reach internal members through the companion.
         */
        fun invokeRequestFileChooser(sheet: WebButtonActionSheet) = sheet.openFileManager()
        fun invokeRequestImageChooser(sheet: WebButtonActionSheet) = sheet.requestStoragePermission()
        fun invokeRequestPhotoCapture(sheet: WebButtonActionSheet) = sheet.launchCameraForPhoto()
        fun invokeRequestVideoCapture(sheet: WebButtonActionSheet) = sheet.launchCameraForVideo()
        fun setEnabled(sheet: WebButtonActionSheet, enabled: Boolean) { sheet.enabled = enabled }
        fun isEnabled(sheet: WebButtonActionSheet) = sheet.enabled
        fun invokeGetFilePathCallback(sheet: WebButtonActionSheet) = sheet.filePathCallback
    }
}
