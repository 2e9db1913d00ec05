/*
 * Drives picking an image from the gallery or the camera and hands the caller a local file path.
 * Callers register an ImagePickerListener, start chooseImageFromGallery or takeImageWithCamera,
 * and forward their activity results to handleActivityResult. Camera results are media-scanned and
 * then reported through ImageScanCallback. Gallery results are copied into an image_picker_cache
 * folder on the IO dispatcher. Listener calls in this file are made on the main thread, through
 * withContext(Main) or the main-looper handler. The listener and the pending camera URI are single
 * shared fields, so a second camera request overwrites the first one's URI.
 */
package com.tencent.wemeet.sdk.avatarpreview.imagepicker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImagePickerHelper {
    /**
     * handleActivityResult tells the two launches apart by these codes, so callers must forward
     * results with these codes unchanged.
     */
    internal const val REQUEST_CODE_TAKE_PHOTO = 1
    private const val REQUEST_CODE_CHOOSE_IMAGE = 2

    private var callback: ImagePickerListener? = null
    /**
     * Set by CameraPermissionCallback before capture starts, and cleared after every TAKE_PHOTO
     * result, whether it succeeded or not.
     */
    private var pendingCameraUri: Uri? = null
    private var handler: Handler = Handler(Looper.getMainLooper())

    interface ImagePickerListener {
        fun onImageReady(path: String)
        fun onPickCancelled()
    }

    @AnyThread
    private fun createTempImageFile(postFix: String): File {
        val name = UUID.randomUUID().toString()
        return try {
            File.createTempFile(
                name, postFix,
                AppContextHolder.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            )
        } catch (e: IOException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, Log.getStackTraceString(e), null, "unknown_file", "unknown_method", 0)
            throw e
        }
    }

    internal fun createJpegFile(): File {
        return createTempImageFile(".jpg")
    }

    /**
     * Takes the text after the last dot of the URI path's last segment, or falls back to jpg, and
     * always returns it with a leading dot. For example, path /images/photo.png gives ".png", and
     * path /media/42 gives ".jpg".
     */
    internal fun getFileExtension(uri: Uri): String {
        var extension: String?
        try {
            // 尝试从 URI 路径的最后一段中获取扩展名
            val path = uri.path?.substringAfterLast('/')
            if (path != null && path.lastIndexOf(".") != -1) {
                extension = path.substring(path.lastIndexOf(".") + 1)
            } else {
                extension = "jpg"
            }
        } catch (e: Exception) {
            // 如果发生异常，使用默认的 .jpg 扩展名
            LoggerHolder.log(3, LogTag.DEFAULT.name, Log.getStackTraceString(e), null, "unknown_file", "unknown_method", 0)
            extension = "jpg"
        }
        return ".${extension}"
    }

    fun setPendingCameraUri(uri: Uri) {
        pendingCameraUri = uri
    }

    internal fun postToMain(block: () -> Unit) {
        handler.post {
            block.invoke()
        }
    }

    internal fun getCallback(): ImagePickerListener? {
        return this.callback
    }

    fun clearCallback() {
        this.callback = null
    }

    fun setCallback(callback: ImagePickerListener?) {
        ImagePickerHelper.callback = callback
    }

    @MainThread
    fun chooseImageFromGallery(activity: BaseActivity) {
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_IMAGE)
        } catch (t: Throwable) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, Log.getStackTraceString(t), null, "unknown_file", "unknown_method", 0)
            postToMain { callback?.onPickCancelled() }
        }
    }

    @MainThread
    fun takeImageWithCamera(activity: BaseActivity) {
        val title = activity.getString(R.string.wm_permission_camera_rationale, AppNameHelper.getAppName(activity))
        activity.requestPermissionWithRationale(
            Manifest.permission.CAMERA,
            title,
            activity.getString(R.string.wm_permission_camera_settings),
            CameraPermissionCallback(activity)
        )
    }

    /**
     * Suspends so it can be called from IO coroutines; the listener always runs on Main.
     */
    internal suspend fun handleImageResult(path: String) {
        withContext(Dispatchers.Main) {
            callback?.onImageReady(path)
        }
    }

    @AnyThread
    private fun handleChooseImageResult(context: Context, uri: Uri) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                ParcelFileDescriptor.AutoCloseInputStream(
                    context.contentResolver.openFileDescriptor(uri, "r") ?: return@launch
                ).use { fis ->
                    val imageDir = File(
                        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "/image_picker_cache"
                    )
                    if (!imageDir.exists()) {
                        imageDir.mkdirs()
                    }
                    // A UUID name keeps repeated picks of the same URI from overwriting each
                    // other; the extension comes from the URI path.
                    val fileName = UUID.randomUUID().toString() + getFileExtension(uri)
                    val imageFile = File(imageDir, "/$fileName")
                    FileOutputStream(imageFile).use { fos ->
                        fis.channel.transferTo(0, fis.channel.size(), fos.channel)
                    }
                    handleImageResult(imageFile.absolutePath)
                }
            } catch (t: Throwable) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, Log.getStackTraceString(t), null, "unknown_file", "unknown_method", 0)
                postToMain { callback?.onPickCancelled() }
            }
        }
    }

    @MainThread
    fun handleActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_TAKE_PHOTO -> {
                if (resultCode == Activity.RESULT_OK && pendingCameraUri != null) {
                    MediaScannerHelper.scanFile(activity, pendingCameraUri, ImageScanCallback())
                }
                // Cleared whatever the result, so a stale URI cannot be scanned on a later result.
                this.pendingCameraUri = null
            }

            REQUEST_CODE_CHOOSE_IMAGE -> {
                if (resultCode == Activity.RESULT_OK && data != null && data.data != null) {
                    data.data?.run { handleChooseImageResult(activity, this) }
                }
            }
        }
    }

    /**
     * Camera apps write the photo into the provider URI, so every activity that can handle the
     * intent gets read and write permission on it.
     */
    internal fun grantUriPermissionToIntentApps(activity: Activity, intent: Intent, uri: Uri) {
        val resInfoList = activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            activity.grantUriPermission(
                resolveInfo.activityInfo.packageName,
                uri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
    }

    /**
     * Deletes only the gallery copies in image_picker_cache. Camera files and scaled files sit
     * directly in Pictures and are not removed here.
     */
    fun asyncCleanCache() {
        GlobalScope.launch(Dispatchers.IO) {
            File(
                AppContextHolder.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "/image_picker_cache"
            ).deleteRecursively()
        }
    }
}
