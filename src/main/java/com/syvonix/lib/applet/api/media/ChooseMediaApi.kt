/*
 * Serves the chooseMedia call. It reads count, mediaType, sourceType, sizeType and maxDuration,
 * then opens the gallery, asks for the camera scope, or first shows a bottom sheet when more than
 * one source is allowed. Picked items come back through onActivityResult, which builds a FileInfo
 * list and queues it on a single-thread executor. processSelectedFiles copies each item into the
 * applet temp directory, compressing it when asked, and answers with tempFiles plus an overall
 * type. compressEnabled and maxCount are fields that chooseMedia sets and later result handling
 * reads, so a newer call changes how a still-pending result is processed.
 */
package com.syvonix.lib.applet.api.media

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.view.MenuItem
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheet
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheetListener
import com.syvonix.lib.applet.externallib.bottomsheet.menu.BottomSheetMenuItem
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.photo.camera.ImagePicker
import com.syvonix.lib.applet.media.photo.camera.result.PhotoParser
import com.syvonix.lib.applet.model.FileInfo
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.ext.FileExt
import com.syvonix.lib.applet.modules.ext.NumberUtils
import com.syvonix.lib.applet.modules.ext.StringExt
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.utils.ActivityLauncher
import com.syvonix.lib.applet.utils.AsyncTasks
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.ThemeModeUtil
import com.syvonix.lib.applet.compress.video.VideoCompressor
import com.syvonix.lib.applet.compress.video.config.CompressBuilderFactory
import com.syvonix.lib.applet.widget.LoadingDialog
import java.io.File
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

/**
 * The chooseMedia API, with its camera authorization flow and result handlers.
 */
class ChooseMediaApi(private val host: Host) : BaseApi(host.activity) {

    private val activity = host.activity
    /**
     * With one worker thread, queued processSelectedFiles calls start in the order they were
     * submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * True unless sizeType is exactly ["original"]. It decides whether videos are re-encoded,
     * whether images are shrunk, and which loading message is shown.
     */
    private var compressEnabled: Boolean = false
    /**
     * Cap on how many picked items are processed. It is also used to choose single or multiple
     * selection in the gallery; 0 or less means no cap.
     */
    private var maxCount: Int = 0
    /**
     * Set only on the camera path, where it holds the captured file's uri and absolute path.
     */
    private var selectedFile: FileInfo? = null
    private var loadingDialog: LoadingDialog? = null

    private val contentResolver by lazy {
        activity.contentResolver
    }

    /**
     * One retriever instance is reused for every video. Each buildVideoResult call points it at a
     * new source before reading frames and metadata.
     */
    private val retriever = MediaMetadataRetriever()

    /**
     * Built on first use from the host's app config. Both temp copies and thumbnails are written
     * to its write directory.
     */
    private val tempDirProvider by lazy {
        AppletTempDirProvider.createByAppConfig(
            activity, host.appConfig
        )
    }

    /**
     * Order matters here: the dialog is closed first, then the executor stops taking new work, and
     * finally the retriever's native resources are freed.
     */
    override fun onDestroy() {
        dismissLoading()
        executor.shutdown()
        retriever.release()
    }

    override fun apis(): Array<String> {
        return arrayOf(API_CHOOSE_MEDIA)
    }

    /**
     * Only chooseMedia is handled; any other event fails with no payload.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke event=$event param=$param callback=$callback")
        when (event) {
            API_CHOOSE_MEDIA -> {
                chooseMedia(event, param, callback)
            }
            else -> {
                callback.onFail()
            }
        }
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        // Any result other than RESULT_OK is reported as a cancel, whichever request it came from,
        // before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            callback.cancelAsFail()
            return
        }
        when (requestCode) {
            REQUEST_ALBUM -> {
                if (data == null) {
                    callback.onFail()
                    return
                }
                val fileList = arrayListOf<FileInfo>()
                // With no clipData there is one picked item in data.data. If its name has no dot,
                // the uri's extension is appended, so "IMG_001" with extension "jpg" becomes
                // "IMG_001.jpg". Multi-select items from clipData keep their names unchanged.
                if (data.clipData == null) {
                    val uri = data.data
                    var displayName = FileUtils2.getFileName(activity, uri)
                    if (!displayName.contains('.')) {
                        val suffix = FileUtils2.getFileExtension(activity, uri)
                        displayName += ".$suffix"
                    }
                    fileList.add(FileInfo(data.data, displayName))
                } else {
                    data.clipData?.run {
                        for (index in 0 until itemCount) {
                            val item = getItemAt(index)
                            val uri = item.uri
                            val displayName = FileUtils2.getFileName(activity, uri)
                            fileList.add(FileInfo(uri, displayName))
                        }
                    }
                }
                executor.execute {
                    processSelectedFiles(fileList, callback)
                }
            }
            REQUEST_CAMERA -> {
                // If no photo can be parsed from the intent, the call fails at once.
                val photo = PhotoParser.fromIntent(data) ?: return callback.onFail()
                val photoFile = File(photo.path)
                val uri = FileUtils2.getFileUri(activity, photoFile)
                selectedFile = FileInfo(uri, photoFile.absolutePath)
                executor.execute {
                    processSelectedFiles(listOf(selectedFile), callback)
                }
            }
            else -> {
                callback.cancelAsFail()
            }
        }
    }

    private fun processSelectedFiles(files: List<FileInfo?>, callback: ICallback) {
        val result = JSONArray()
        // Extra picks beyond the cap are dropped silently. For example, count 9 with 12 items
        // picked keeps the first 9.
        val actualFiles = if (maxCount > 0) {
            files.take(maxCount)
        } else {
            files
        }
        // Collects the distinct kinds seen, "video" and/or "image", to derive the overall type.
        val fileTypes = linkedSetOf<String>()
        AsyncTasks
            .create {
                for (fileInfo in actualFiles) {
                    if (fileInfo == null) continue
                    // An item counts as video if its path ends in "mp4" or the resolver reports a
                    // "video..." MIME type. Everything else goes through the image branch.
                    val videoMimeType = (
                        fileInfo.path?.endsWith("mp4") == true
                            || contentResolver.getType(fileInfo.uri!!)?.startsWith("video") == true
                        )
                    if (videoMimeType) {
                        fileTypes.add("video")
                        val resultItem = buildVideoResult(fileInfo)
                        if (resultItem != null) {
                            result.put(resultItem)
                        }
                    } else {
                        fileTypes.add("image")
                        val resultItem = buildImageResult(fileInfo)
                        if (resultItem != null) {
                            result.put(resultItem)
                        }
                    }
                }
                result
            }
            .onStart {
                showLoadingDialog(
                    if (compressEnabled) {
                        R.string.fin_applet_compress_video_tip
                    } else {
                        R.string.fin_applet_loading_tip
                    }
                )
            }
            .onSuccess {
                // The set {"image","video"} gives "mix", a single kind gives that kind, and an
                // empty set (all items skipped) gives a null type.
                val type = if (fileTypes.size > 1) MEDIA_TYPE_MIX else fileTypes.firstOrNull()
                callback.onSuccess(JSONObject().apply {
                    put("tempFiles", result)
                    put("type", type)
                })
            }
            .onError { callback.onFail(JSONObject().put("errMsg", API_CHOOSE_MEDIA + ":fail")) }
            .onComplete { dismissLoading() }
            .start()
    }

    private fun showLoadingDialog(msgId: Int) {
        // Any dialog that is already showing is closed first, so at most one is held in
        // loadingDialog.
        dismissLoading()
        loadingDialog = LoadingDialog(activity, host.appConfig).setMessage(msgId)
        loadingDialog?.show()
    }

    /**
     * Returns null, so the item is skipped, when the uri or path is missing. Otherwise it returns
     * the temp path, a quarter-size PNG thumbnail, the duration in whole seconds, the size, the
     * frame width and height, and fileType "video".
     */
    private fun buildVideoResult(fileInfo: FileInfo): JSONObject? {
        val uri = fileInfo.uri
        val path = fileInfo.path
        if (uri == null || TextUtils.isEmpty(path)) {
            return null
        }
        try {
            // The temp name is an md5 of the source uri, so picking the same item again
            // overwrites the earlier temp file instead of adding a new one.
            val hash = HashUtils.md5("chooseVideo_$uri")
            val fileName = "tmp_" + hash + FileUtils2.getPathSuffix(path)
            val tempDir = tempDirProvider.getDirForWrite()
            val file = File(tempDir, fileName)
            FileExt.mkdirs(file.parentFile)
            val isSuccess = if (compressEnabled) {
                VideoCompressor.compress(context, CompressBuilderFactory.fromUri(context, uri, file.absolutePath)).executeSync()
            } else {
                FileUtils2.copyStreamToFile(contentResolver.openInputStream(uri), file.absolutePath)
            }
            // When copying or compressing fails, the result falls back to the original path with a
            // "file:" prefix. The thumbnail and metadata below are then read from the source uri
            // instead of the temp file.
            val tempFilePath = if (isSuccess) {
                "finfile://$fileName"
            } else {
                "file:$path"
            }

            // The retriever reads from the temp copy when the copy succeeded, and from the source
            // uri otherwise.
            if (isSuccess) {
                retriever.setDataSource(file.absolutePath)
            } else {
                retriever.setDataSource(context, uri)
            }
            // A negative time asks MediaMetadataRetriever for a representative frame. The reported
            // width and height are that frame's full size.
            val frame = retriever.getFrameAtTime(-1L)
            val width = NumberUtils.orZero(frame?.width)
            val height = NumberUtils.orZero(frame?.height)
            val bitmap = frame?.run {
                // The thumbnail is downscaled by 4 on each side with integer division, so
                // 1920x1080 becomes 480x270.
                Bitmap.createScaledBitmap(this, frame.width / 4, frame.height / 4, false)
            }
            // The thumbnail name reuses the same hash, so picking the same video again overwrites
            // its thumbnail too.
            val thumbName = "tmp_$hash.png"
            val thumbFile = File(tempDir, thumbName)
            FileUtils2.saveBitmap(
                thumbFile, bitmap, Bitmap.CompressFormat.PNG, 50
            )
            val thumbFilePath = "finfile://$thumbName"
            return JSONObject().apply {
                put("tempFilePath", tempFilePath)
                put("thumbTempFilePath", thumbFilePath)
                val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // The duration comes in milliseconds and is divided as an integer, so 10500 gives
                // 10. A missing value gives 0.
                put("duration", NumberUtils.orZero(duration?.toInt()) / 1000)
                put("size", FileUtils2.getFileSize(file.absolutePath))
                put("width", width)
                put("height", height)
                put("fileType", "video")
            }
        } catch (e: Exception) {
            FLog.e(TAG, "chooseVideo assemble result exception!")
            // The exception is rethrown, so the loop in processSelectedFiles stops at this item
            // instead of skipping it the way a null result is skipped.
            throw e
        }
    }

    /**
     * Copies the image into the temp directory under an md5-based name. The "chooseImage_" prefix
     * keeps these names apart from video temp names for the same uri. If the copy fails, the
     * result points at the original path and its size instead.
     */
    private fun buildImageResult(fileInfo: FileInfo): JSONObject? {
        val uri = fileInfo.uri
        val path = fileInfo.path
        if (uri == null || path.isNullOrBlank()) {
            return null
        }
        val imageItem = JSONObject()
        val hash = HashUtils.md5("chooseImage_$uri")
        val fileName = "tmp_" + hash + FileUtils2.getPathSuffix(path)
        val tempDir = tempDirProvider.getDirForWrite()
        var file = File(tempDir, fileName)
        val isSuccess = FileUtils2.copyStreamToFile(contentResolver.openInputStream(uri), file.absolutePath)
        if (isSuccess) {
            if (compressEnabled) {
                // 获取图片质量
                val scale = FileExt.getCompressScale(file)
                file = compressImageFile(file)
                // 按原图片压缩
                FileExt.compressImage(file.absolutePath, file.absolutePath, scale)
            }
            imageItem.put("tempFilePath", "finfile://" + file.name)
            imageItem.put("size", FileUtils2.getFileSize(file.absolutePath))
            imageItem.put("fileType", "image")
        } else {
            imageItem.put("tempFilePath", "file:$path")
            imageItem.put("size", FileUtils2.getFileSize(path))
            imageItem.put("fileType", "image")
        }
        return imageItem
    }

    /**
     * Requests scope.camera for this applet. The manager is released after its answer, whether or
     * not the scope was allowed.
     */
    private fun requestCameraScope(
        event: String,
        mediaType: List<String>,
        maxDuration: Int,
        cameraType: String,
        callback: ICallback
    ) {
        val appId = host.appId
        val scopeManager = AppletScopeManager(context, appId)
        val scopeRequest = ScopeRequest().apply { addScope("scope.camera") }
        scopeManager.requestScope(host, scopeRequest) { allowed ->
            // Only an allowed scope.camera opens the camera.
            if (allowed) {
                takePicture(event, mediaType, maxDuration, cameraType, callback)
            } else {
                callback.onFail(JSONObject().put("errMsg", API_CHOOSE_MEDIA + ":" + "permission denied"))
            }
            scopeManager.release()
        }
    }

    /**
     * Always returns the same File. PNG, JPG and JPEG files (any letter case) are recompressed in
     * place toward a 409600-byte limit, and other or missing extensions are left alone.
     */
    private fun compressImageFile(srcFile: File): File {
        val srcPath = srcFile.absolutePath

        val suffix = StringExt.getFileExtension(srcFile.name)
        if (suffix.isBlank()) {
            return srcFile
        }
        if (suffix.equals("png", true)){
            // 400 KB
            val limit = 409600L
            FileExt.compressImageTo(
                srcPath, srcPath, Bitmap.CompressFormat.PNG, limit
            )
            return srcFile
        }
        if (suffix.equals("jpg", true) || suffix.equals("jpeg", true)) {
            val limit = 409600L
            FileExt.compressImageTo(
                srcPath, srcPath, Bitmap.CompressFormat.JPEG, limit
            )
            return srcFile
        }
        return srcFile
    }

    private fun takePicture(
        event: String,
        mediaType: List<String>,
        maxDuration: Int,
        cameraType: String,
        callback: ICallback
    ) {
        // Any mediaType that contains "video" records a video, even if "image" is also listed. The
        // default mediaType lists both, so the camera path then records video.
        if (mediaType.contains(MEDIA_TYPE_VIDEO)) {
            ActivityLauncher.recordVideo(
                activity, maxDuration, REQUEST_CAMERA, null
            ) {
                callback.onFail(apiFail(event))
            }
        } else {
            ActivityLauncher.takePhoto(activity, REQUEST_CAMERA, null) {
                callback.onFail(apiFail(event))
            }
        }
    }

    private fun openGallery(event: String, mediaType: List<String>, maxCount: Int, callback: ICallback) {
        // Maps media kinds to gallery MIME filters; unknown kinds add nothing.
        val mimeType = linkedSetOf<String>()
        mediaType.forEach {
            when (it) {
                MEDIA_TYPE_IMAGE -> {
                    mimeType.add("image/*")
                }
                MEDIA_TYPE_VIDEO -> {
                    mimeType.add("video/*")
                }
                MEDIA_TYPE_MIX -> {
                    mimeType.addAll(listOf("image/*", "video/*"))
                }
            }
        }
        when {
            // Two filters open the combined picker. ["image"] alone opens the image picker, and
            // every other case, including an empty set, falls to the video picker. maxCount above
            // 1 turns on multiple selection.
            mimeType.size > 1 -> {
                ActivityLauncher.chooseImageAndVideo(activity, maxCount > 1, REQUEST_ALBUM, null) {
                    callback.onFail(apiFail(event))
                }
            }
            mimeType.firstOrNull() == "image/*" -> {
                ActivityLauncher.chooseImage(activity, maxCount > 1, REQUEST_ALBUM, null) {
                    callback.onFail(apiFail(event))
                }
            }
            else -> {
                ActivityLauncher.chooseVideo(activity, maxCount > 1, REQUEST_ALBUM, null) {
                    callback.onFail(apiFail(event))
                }
            }
        }
    }

    private fun chooseMedia(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "chooseMedia event=$event param=$param")
        // When the request gives no count, up to 9 items are kept.
        maxCount = param.optInt("count", 9)
        val mediaType = param.optJSONArray("mediaType")?.let {
            val result = arrayListOf<String>()
            for (i in 0 until it.length()) {
                result.add(it.optString(i))
            }
            result
        } ?: listOf(MEDIA_TYPE_IMAGE, MEDIA_TYPE_VIDEO)

        val sourceType = param.optJSONArray("sourceType")?.let {
            val result = arrayListOf<String>()
            for (i in 0 until it.length()) {
                result.add(it.optString(i))
            }
            result
        } ?: listOf(SOURCE_TYPE_ALBUM, SOURCE_TYPE_CAMERA)
        val maxDuration = param.optInt("maxDuration", 10)

        // 压缩设置，默认压缩
        val sizeType = param.optJSONArray("sizeType")?.let {
            val result = arrayListOf<String>()
            for (i in 0 until it.length()) {
                result.add(it.optString(i))
            }
            result
        }
        // For example, a missing sizeType or ["original","compressed"] turns compression on, and
        // only ["original"] turns it off.
        compressEnabled = if (sizeType == null || sizeType.size != 1 || sizeType[0] != "original") {
            true
        } else {
            false
        }

        val cameraType = param.optString("camera", "back")

        // With exactly one source there is no sheet: "album" opens the gallery and any other value
        // goes to the camera scope request.
        if (sourceType.size == 1) {
            if (sourceType[0] == SOURCE_TYPE_ALBUM) {
                openGallery(event, mediaType, maxCount, callback)
            } else {
                requestCameraScope(event, mediaType, maxDuration, cameraType, callback)
            }
            return
        }
        val items = arrayListOf<MenuItem>()
        // Each known source gets the menu id of its index in sourceType; unknown values are
        // skipped but still use up an index. Cancel takes id sourceType.size.
        sourceType.forEachIndexed { index, sourceTypeItem ->
            if (sourceTypeItem == SOURCE_TYPE_ALBUM) {
                BottomSheetMenuItem(activity, index, activity.getString(R.string.fin_applet_album), null).let {
                    items.add(it)
                }
            } else if (sourceTypeItem == SOURCE_TYPE_CAMERA) {
                BottomSheetMenuItem(activity, index, activity.getString(R.string.fin_applet_camera), null).let {
                    items.add(it)
                }
            }
        }
        BottomSheetMenuItem(activity, sourceType.size, activity.getString(R.string.fin_applet_cancel), null).let {
            items.add(it)
        }
        val style = ThemeModeUtil.getBottomSheetStyle(host.finAppConfig.uiConfig, activity)
        BottomSheet.Builder(activity, style).apply {
            setMenuItems(items)
            setListener(object : BottomSheetListener {

                private var selected: Boolean = false

                override fun onSheetShown(sheet: BottomSheet, obj: Any?) {
                }

                // The item is matched by its title text. selected blocks a second tap from
                // starting a second flow, and it stops the dismiss handler from also reporting a
                // cancel.
                override fun onSheetItemSelected(sheet: BottomSheet, item: MenuItem, obj: Any?) {
                    if (selected) {
                        return
                    }
                    val title = item.title.toString()
                    when (title) {
                        activity.getString(R.string.fin_applet_album) -> {
                            openGallery(event, mediaType, maxCount, callback)
                        }
                        activity.getString(R.string.fin_applet_camera) -> {
                            requestCameraScope(event, mediaType, maxDuration, cameraType, callback)
                        }
                        else -> {
                            callback.cancelAsFail()
                        }
                    }
                    selected = true
                }

                // A sheet closed without any item tapped counts as a cancel.
                override fun onSheetDismissed(sheet: BottomSheet, obj: Any?, dismissEvent: Int) {
                    if (!selected) {
                        callback.cancelAsFail()
                    }
                }

            })
        }.show()
    }

    companion object {
        private const val TAG = "MediaModule"
        private const val API_CHOOSE_MEDIA = "chooseMedia"

        private const val MEDIA_TYPE_IMAGE = "image"
        private const val MEDIA_TYPE_VIDEO = "video"
        private const val MEDIA_TYPE_MIX = "mix"

        private const val SOURCE_TYPE_ALBUM = "album"
        private const val SOURCE_TYPE_CAMERA = "camera"

        /**
         * Matched against requestCode in onActivityResult to tell gallery results from camera
         * results.
         */
        private const val REQUEST_ALBUM = 1021
        private const val REQUEST_CAMERA = 1022
    }


    /**
     * Handles the camera authorization result. If allowed, it asks for the CAMERA and RECORD_AUDIO
     * permissions and reports the outcome to the scope manager under scope.camera in each branch.
     * After a grant it configures an ImagePicker and launches it with 1022, the same value as
     * REQUEST_CAMERA.
     */
    class CameraAuthCallback(
        private val api: ChooseMediaApi,
        private val manager: AppletScopeManager,
        private val types: List<String>,
        private val duration: Int,
        private val cameraPosition: String,
        private val savePath: String,
        private val callback: ICallback,
        private val requestId: String
    ) {
        fun handleAuthResult(authResult: Boolean) {
            if (authResult) {
                api.activity.askForPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    .onGranted {
                        manager.authResultCallback("scope.camera", true)
                        val picker = ImagePicker(api.activity)

                        // Both image and video, or mix, gives "ALL"; video alone gives "VIDEO";
                        // anything else gives "IMAGE".
                        if ((types.contains("image") && types.contains("video")) || types.contains("mix")) {
                            picker.setSaveDir("ALL")
                        } else if (types.contains("video")) {
                            picker.setSaveDir("VIDEO")
                        } else {
                            picker.setSaveDir("IMAGE")
                        }

                        // duration is given in seconds, the picker expects milliseconds
                        picker.setMaxCount(duration * 1000)
                        // Passes true only when the requested camera position is "front".
                        picker.setEnabled(cameraPosition == "front")
                        picker.setFolder(api.tempDirProvider.getDirForWrite().absolutePath)
                        picker.launch(savePath, 1022)

                    }
                    .onDenied { ss ->
                        manager.authResultCallback("scope.camera", false)
                        unauthorized(callback, requestId, ss)
                    }.onDisallowByApplet {
                        manager.authResultCallback("scope.camera", false)
                        disableAuthorized(callback, requestId)
                    }
                    .go()
            } else {
                manager.authResultCallback("scope.camera", false)
                authDeny(callback, requestId)
            }
        }
    }

    /**
     * Builds the success payload from the collected file kinds: more than one kind gives "mix",
     * otherwise the single kind is used. It needs a non-empty types set, because elementAt(0) has
     * nothing to return on an empty one.
     */
    class ChooseSuccessHandler(
        private val types: Set<String>,
        private val callback: ICallback
    ) {
        fun handleResult(tempFiles: JSONArray) {
            FLog.d("MediaModule", "handleResult onSuccess thread=${Thread.currentThread().name}")
            JSONObject().also {
                it.put("tempFiles", tempFiles)
                it.put("type", if (types.size > 1) "mix" else types.elementAt(0))
                it.toString()
                callback.onSuccess(it)
            }
        }
    }

    class ChooseErrorHandler(
        private val callback: ICallback
    ) {
        /**
         * Logs the error and fails with no payload, unlike the errMsg that processSelectedFiles
         * sends.
         */
        fun handleError(e: Throwable) {
            FLog.d("MediaModule", "handleResult onError thread=${Thread.currentThread().name}")
            e.printStackTrace()
            FLog.e("MediaModule", "chooseMedia assemble result exception!")
            callback.onFail()
        }
    }
}
