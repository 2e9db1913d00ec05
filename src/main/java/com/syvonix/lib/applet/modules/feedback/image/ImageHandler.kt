/*
 * Serves the chooseImage request: it picks the album or the camera (directly when there is one
 * source, through a bottom sheet when there are several), starts the picker, and later turns the
 * activity result into a JSON success or failure. The flow is chooseImage, then requestCameraScope
 * or chooseFromAlbum, then onActivityResult, then handleResult on a single background thread,
 * which copies each image into the applet temp directory, optionally compresses it, and posts the
 * result back on the UI thread. chooseImage sets compressEnabled and maxCount, and the later steps
 * read them, so these fields belong to the most recent chooseImage call.
 */
package com.syvonix.lib.applet.modules.feedback.image

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApiCallbacks.ApiCallback
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheet
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheetListener
import com.syvonix.lib.applet.externallib.bottomsheet.menu.BottomSheetMenuItem
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.media.photo.camera.ImagePicker
import com.syvonix.lib.applet.media.photo.camera.result.PhotoParser
import com.syvonix.lib.applet.model.FileInfo
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.ext.compressToSize
import com.syvonix.lib.applet.modules.ext.readImageDegree
import com.syvonix.lib.applet.modules.ext.writeImageDegree
import com.syvonix.lib.applet.modules.ext.StringExt
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.utils.ActivityLauncher
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.ThemeModeUtil
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.ArrayList
import java.util.concurrent.Executors

/**
 * Holds per-request state in mutable fields, so overlapping chooseImage calls on one instance
 * share compressEnabled and maxCount; appConfig is used only to build the lazy temp directory
 * provider.
 */
class ImageHandler(
    private val activity: FragmentActivity,
    private val finContext: FinContext,
    appConfig: AppConfig
) {

    companion object {
        private const val TAG = "ImageHandler"

        /**
         * Passed to the gallery and camera launchers so that onActivityResult can route the
         * returned result; any other request code ends in cancelAsFail.
         */
        private const val PERMISSION_ALBUM_REQUEST_CODE = 1017
        private const val PERMISSION_CAMERA_REQUEST_CODE = 1018
    }

    /**
     * One worker thread, so result batches are copied and compressed one at a time, in the order
     * they arrive.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val contentResolverLazy = lazy { activity.contentResolver }
    private val contentResolver by contentResolverLazy

    /**
     * Created on first use, which is either the camera launch (for its output folder) or the first
     * copied image in handleResult.
     */
    private val tempDirProviderLazy = lazy { AppletTempDirProvider.createByAppConfig(activity, appConfig) }
    private val tempDirProvider by tempDirProviderLazy

    /**
     * Recomputed on each chooseImage; it is false only when sizeType is exactly ["original"].
     */
    private var compressEnabled = false
    /**
     * Values above 1 enable multi-select in the gallery, and values above 0 cap how many picked
     * images handleResult processes; 0 or less disables the cap.
     */
    private var maxCount = 0
    private var cameraFile: FileInfo? = null

    /**
     * Checks two gates in order: the applet scope "scope.camera", then the Android CAMERA
     * permission. Only when both pass does it launch ImagePicker, whose result comes back through
     * onActivityResult with the camera request code. Every refusal reports to the callback: a
     * denied permission gives unauthorized with the denied list, an applet-level disallow gives
     * disableAuthorized, and a refused scope gives authDeny.
     */
    private fun requestCameraScope(callbackId: String, camera: String?, appId: String, callback: ApiCallback) {
        AppletScopeManager(activity, appId).apply {
            val scopeRequest = ScopeRequest().apply {
                addScope("scope.camera")
            }
            val finAppInfo = finContext.finAppInfo
            val finAppConfig = finContext.finAppConfig
            requestScope(activity, finAppInfo, finAppConfig, scopeRequest) {
                if (it) {
                    activity.askForPermissions(Manifest.permission.CAMERA).onGranted {
                        val cameraBuilder = ImagePicker(activity)
                        cameraBuilder.setSaveDir("IMAGE")
                        // Passes true only for the exact string "front"; any other value,
                        // including the default "back", passes false.
                        cameraBuilder.setEnabled(camera == "front")
                        cameraBuilder.setFolder(tempDirProvider.getDirForWrite().absolutePath)
                        cameraBuilder.launch(appId, PERMISSION_CAMERA_REQUEST_CODE)
                    }.onDenied { deniedPermissions ->
                        callback.unauthorized(callbackId, deniedPermissions)
                    }.onDisallowByApplet {
                        callback.disableAuthorized(callbackId)
                    }.go()
                } else {
                    // Records the refused scope result before reporting the denial to the caller.
                    authResultCallback("scope.camera", false)
                    callback.authDeny(callbackId)
                }
            }
        }
    }

    fun chooseImage(callbackId: String, params: JSONObject, callback: ApiCallback) {
        val sourceType = params.optJSONArray("sourceType")

        // A missing or empty sourceType fails before compressEnabled or maxCount are touched.
        if (sourceType == null) {
            callback.onFail()
            return
        }

        val count = sourceType.length()
        if (count < 1) {
            callback.onFail()
            return
        }

        val sizeType = params.optJSONArray("sizeType")

        // Examples: a missing sizeType gives true; ["original"] gives false;
        // ["original","compressed"] gives true because its length is not 1.
        compressEnabled = sizeType == null || sizeType.length() != 1 || sizeType[0] != "original"

        maxCount = params.optInt("count", 9)
        val camera = params.optString("camera", "back")
        val appId = params.optString("appId", "")

        // With a single source, "album" opens the gallery, and every other value, including
        // unrecognised strings, takes the camera path.
        if (count == 1) {
            if (sourceType.optString(0) == "album") {
                chooseFromAlbum(callbackId, callback)
                return
            } else {
                requestCameraScope(callbackId, camera, appId, callback)
                return
            }
        }

        // Each item's id is its index in sourceType. Unrecognised source strings add no item, so
        // the sheet can hold fewer entries than count.
        val menuItems = mutableListOf<MenuItem>()
        for (index in 0 until count) {
            val type = sourceType.optString(index)
            if ("album" == type) {
                menuItems.add(
                    BottomSheetMenuItem(
                        activity,
                        index,
                        activity.getString(R.string.fin_applet_album),
                        null
                    )
                )
            } else if ("camera" == type) {
                menuItems.add(
                    BottomSheetMenuItem(
                        activity,
                        index,
                        activity.getString(R.string.fin_applet_camera),
                        null
                    )
                )
            }
        }

        // The cancel entry uses id count, one past the last source index; for ["album","camera"]
        // the ids are 0, 1 and cancel 2.
        menuItems.add(
            BottomSheetMenuItem(
                activity,
                count,
                activity.getString(R.string.fin_applet_cancel),
                null
            )
        )

        val bottomSheetStyle = ThemeModeUtil.getBottomSheetStyle(finContext.finAppConfig.uiConfig, activity)
        BottomSheet.Builder(activity, bottomSheetStyle)
            .setMenuItems(menuItems)
            .setListener(object : BottomSheetListener {
                // Ensures only the first selection acts, and stops a dismissal that follows a
                // selection from reporting a second failure.
                private var handled = false

                override fun onSheetShown(bottomSheet: BottomSheet, `object`: Any?) {
                }

                override fun onSheetItemSelected(
                    bottomSheet: BottomSheet,
                    item: MenuItem,
                    `object`: Any?
                ) {
                    if (!handled) {
                        // Matches the selection by its title text rather than its id, so cancel,
                        // or any title other than album or camera, reports failure.
                        val title = item.title.toString()
                        if (title == activity.getString(R.string.fin_applet_album)) {
                            chooseFromAlbum(callbackId, callback)
                        } else if (title == activity.getString(R.string.fin_applet_camera)) {
                            requestCameraScope(callbackId, camera, appId, callback)
                        } else {
                            callback.onFail(apiFail(callbackId))
                        }
                        handled = true
                    }
                }

                override fun onSheetDismissed(
                    bottomSheet: BottomSheet,
                    `object`: Any?,
                    dismissEvent: Int
                ) {
                    // Closing the sheet without choosing anything counts as a failure.
                    if (!handled) {
                        callback.onFail(apiFail(callbackId))
                    }
                }
            })
            .show()
    }

    private fun chooseFromAlbum(callbackId: String, callback: ApiCallback) {
        // Allows multi-select only when maxCount exceeds 1; the trailing block reports apiFail for
        // this callbackId if ActivityLauncher invokes it.
        ActivityLauncher.openGallery(activity, maxCount > 1, PERMISSION_ALBUM_REQUEST_CODE, null) {
            callback.onFail(apiFail(callbackId))
        }
    }


    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: ICallback
    ) {
        // A non-OK result fails before the request code is checked, so a cancelled camera or
        // gallery both end here.
        if (resultCode != Activity.RESULT_OK) {
            callback.onFail()
            return
        }

        when (requestCode) {
            PERMISSION_ALBUM_REQUEST_CODE -> {
                if (data == null) {
                    callback.onFail()

                } else {
                    // Multi-select results arrive in clipData; when clipData is absent, the single
                    // Uri in data.data is used.
                    val clipData = data.clipData
                    val photos: List<FileInfo>
                    if (clipData == null) {
                        val uri = data.data
                        val filePath = FileUtils2.getFilePathFromUri(activity, uri)
                        // filePath may be null or blank here; handleResult later skips such
                        // entries instead of failing.
                        photos = listOf(FileInfo(data.data, filePath))
                    } else {
                        val photoList = ArrayList<FileInfo>(clipData.itemCount)
                        for (i in 0 until clipData.itemCount) {
                            val uri = clipData.getItemAt(i).uri
                            val filePath = FileUtils2.getFilePathFromUri(activity, uri)
                            photoList.add(FileInfo(uri, filePath))
                        }
                        photos = photoList
                    }

                    // Copying and compressing run off the UI thread; handleResult switches back to
                    // the UI thread before calling the callback.
                    executor.execute {
                        handleResult(photos, callback)
                    }
                }
            }

            PERMISSION_CAMERA_REQUEST_CODE -> {
                val image = PhotoParser.fromIntent(data)
                if (image == null) {
                    callback.onFail()
                } else {
                    val file = File(image.path)
                    val uri = FileUtils2.fromFile(activity, file)
                    // Keeps the most recent camera result in a field, which the next camera result
                    // overwrites.
                    cameraFile = FileInfo(uri, file.absolutePath)
                    executor.execute {
                        handleResult(listOf(cameraFile), callback)
                    }
                }
            }

            else -> {
                callback.cancelAsFail()
            }
        }
    }

    /**
     * Drops images beyond maxCount and flags it. For example, with maxCount 9 and 12 photos,
     * isOverChoose is true and only the first 9 are handled. Entries that are null, have no Uri or
     * have a blank path are skipped without notice, so the result arrays can be shorter than the
     * selection.
     */
    private fun handleResult(photos: List<FileInfo?>, callback: ICallback) {
        FLog.d(TAG, "handleResult photos: $photos")
        val tempFilePaths = JSONArray()
        val tempFiles = JSONArray()
        val currentLength = photos.size
        val isOverChoose = maxCount > 0 && currentLength > maxCount
        val newPhotos = if (maxCount > 0) photos.take(maxCount) else photos

        try {
            for (value in newPhotos) {

                if (value == null) {
                    continue
                }

                val uri = value.uri
                val path = value.path

                if (uri == null || path.isNullOrBlank()) {
                    continue
                }

                val tempFile = JSONObject()

                // The name comes from a hash of the source path plus its suffix, so choosing the
                // same source path again writes to the same temp file and replaces the earlier
                // copy.
                val tmpFileName = "tmp_" + HashUtils.hash("chooseImage_$path") + FileUtils2.getSuffix(path!!)
                val file = File(tempDirProvider.getDirForWrite(), tmpFileName)
                // Reads through the ContentResolver with the Uri rather than the path, then writes
                // the copy into the temp directory.
                val copyResult = FileUtils2.copy(contentResolver.openInputStream(uri), file.absolutePath)
                FLog.d(TAG, "handleResult copy result=$copyResult")
                if (copyResult) {
                    val fileSize: Long = file.length()
                    FLog.d(TAG, "handleResult compressWhenChooseImage : $compressEnabled")
                    val destFile = if (compressEnabled) {
                        // The orientation is read from the uncompressed copy and written back onto
                        // the compressed file afterwards, so that the compressed image keeps it.
                        val compressMode = file.readImageDegree()
                        val dstImage = compressImage(file)
                        writeImageDegree(
                            dstImage.absolutePath,
                            dstImage.absolutePath,
                            compressMode
                        )
                        dstImage
                    } else {
                        file
                    }
                    val dstImageSize: Long = destFile.length()
                    FLog.d(
                        TAG,
                        "result: file:" + file.absolutePath + " dstFile:" + destFile.absolutePath
                    )
                    FLog.d(TAG, "result: size:$fileSize dstSize:$dstImageSize")
                    FLog.d(
                        TAG,
                        "handleResult tempFilePaths1=$tempFilePaths destFile=$destFile"
                    )
                    tempFilePaths.put("finfile://${destFile.name}")
                    FLog.d(TAG, "handleResult tempFilePaths2=$tempFilePaths")
                    tempFile.put("path", "finfile://${destFile.name}")
                    tempFile.put("size", FileUtils2.getFileSize(destFile.absolutePath))
                } else {
                    // When the copy fails, the original path is reported with a file: prefix, and
                    // its size comes from that original path.
                    tempFilePaths.put("file:$path")
                    tempFile.put("path", "file:$path")
                    tempFile.put("size", FileUtils2.getFileSize(path))
                }
                tempFiles.put(tempFile)
            }
            val result = JSONObject()
            result.put("tempFilePaths", tempFilePaths)
            result.put("tempFiles", tempFiles)
            result.put("isOverChoose", isOverChoose)
            activity.runOnUiThread {
                callback.onSuccess(result)
            }
        } catch (e: Exception) {
            FLog.e(TAG, "chooseImage assemble result exception!")
            activity.runOnUiThread {
                callback.onFail()
            }
        }
    }

    // Compresses png/jpg/jpeg files in place to a target size of 400 KB
    private fun compressImage(imageFile: File): File {
        // Extensions are matched case-insensitively, so "PNG" and "Jpeg" qualify. Any other or
        // missing extension leaves the file untouched, and the same File object is returned in
        // every case, with the compressed bytes under the original name.
        val fileType = StringExt.getFileExtension(imageFile.name)
        if (fileType.isNotBlank()) {
            if (fileType.equals("png", true)) {
                compressToSize(
                    imageFile.absolutePath,
                    imageFile.absolutePath,
                    Bitmap.CompressFormat.PNG,
                    409600L
                )
            } else if (fileType.equals("jpg", true) || fileType.equals("jpeg", true)) {
                compressToSize(
                    imageFile.absolutePath,
                    imageFile.absolutePath,
                    Bitmap.CompressFormat.JPEG,
                    409600L
                )
            }
        }
        return imageFile
    }
}
