/*
 * Serves the applet's video calls: choosing a video from the album or camera, previewing, saving
 * to the album after a scope check, compressing, reading metadata and leaving picture-in-picture.
 * invoke sends each event name that apis lists to a private handler, and the handlers report
 * through the given ICallback. An album pick comes back through onActivityResult, which queues
 * processVideoFile on a single-thread executor. That method then runs an async task that copies or
 * compresses the video into the temp directory and saves a cover frame. The compressed flag, the
 * loading dialog and the lazily built MediaMetadataRetriever are shared across these steps, and
 * onDestroy dismisses the dialog, shuts the executor down and releases the retriever.
 */
package com.syvonix.lib.applet.api.media

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.TextUtils
import android.view.MenuItem
import android.webkit.URLUtil
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.file.FileSystemApi
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.compress.video.VideoCompressor
import com.syvonix.lib.applet.compress.video.config.CompressBuilderFactory
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheet
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheetListener
import com.syvonix.lib.applet.externallib.bottomsheet.menu.BottomSheetMenuItem
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.openMediaViewerActivity
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.FileInfo
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.ext.ActivityExt
import com.syvonix.lib.applet.modules.ext.isNullOrJsonObjNull
import com.syvonix.lib.applet.modules.ext.isValidUrl
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import com.syvonix.lib.applet.media.photo.camera.result.PhotoParser
import com.syvonix.lib.applet.utils.ActivityLauncher
import com.syvonix.lib.applet.utils.AsyncTasks
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.ThemeModeUtil
import com.syvonix.lib.applet.widget.LoadingDialog
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.math.roundToInt

class VideoModule(private val host: Host) : BaseApi(host.activity) {

    internal val activity = host.activity

    private val contentResolver = activity.contentResolver

    /**
     * Set from the compressed parameter through chooseFromAlbum and read on the worker path to
     * pick between compressing and plain copying. It is a single field, so a later chooseVideo
     * call overwrites the value an earlier pending one set.
     */
    private var compressed = false

    /**
     * Holds at most one dialog: showLoading dismisses any previous one before creating a new one,
     * and releaseDialog clears the reference.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * A single worker thread, so picked results reach processVideoFile in the order they arrive;
     * shut down in onDestroy.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Only the 1020 result branch stores a value here; the 1019 branch keeps its FileInfo in a
     * local.
     */
    private var fileInfo: FileInfo? = null

    /**
     * Shared by every processVideoFileAsync run and released in onDestroy; getVideoInfo builds and
     * releases its own retriever instead.
     */
    private val retriever by lazy {
        MediaMetadataRetriever()
    }

    /**
     * Maps the rotation metadata string, in degrees, to a direction name. getVideoInfo treats left
     * and right as landscape, and any key missing from the map, including the text null produced
     * from a missing value, is reported as up.
     */
    private val orientationMap by lazy {
        mapOf(
            "0" to "up",
            "90" to "right",
            "180" to "down",
            "270" to "left"
        )
    }

    internal val appConfig by lazy { host.appConfig }

    /**
     * Writable temp directory: the tmp_ files from chooseVideo and compressVideo are written here,
     * and previewVideo accepts plain paths inside it.
     */
    internal val tempDirProvider by lazy { AppletTempDirProvider.createByAppConfig(activity, appConfig) }

    private val storeDirProvider by lazy { AppletStoreDirProvider.createByAppConfig(activity, appConfig) }

    /**
     * An event not in this list matches no branch of invoke.
     */
    override fun apis(): Array<String> {
        return arrayOf(
            CHOOSE_VIDEO,
            PREVIEW_VIDEO,
            SAVE_VIDEO_TO_PHOTOS_ALBUM,
            COMPRESS_VIDEO,
            EXIT_PICTURE_IN_PICTURE,
            GET_VIDEO_INFO
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d("VideoModule", "invoke event=$event param=$param")
        when (event) {

            EXIT_PICTURE_IN_PICTURE -> {
                exitPictureInPicture(callback)
            }
            CHOOSE_VIDEO -> {
                chooseVideo(event, param, callback)
            }
            PREVIEW_VIDEO -> {
                previewVideo(param, callback)
            }
            SAVE_VIDEO_TO_PHOTOS_ALBUM -> {
                // The writePhotosAlbum scope is checked first; on grant the flow continues in
                // saveVideoAfterScope, and on refusal the outcome is recorded with the scope
                // manager before the call fails as an auth denial.
                val scopeManager = AppletScopeManager(context, host.appId)
                val scopeRequest = ScopeRequest().apply { addScope("scope.writePhotosAlbum") }
                scopeManager.requestScope(host, scopeRequest) callback@{ isGranted ->
                    if (isGranted) {
                        saveVideoAfterScope(event, param, scopeManager, scopeRequest, callback)
                    } else {
                        scopeManager.authResultCallback("scope.writePhotosAlbum", false)
                        authDeny(callback, event)
                    }
                }
            }
            COMPRESS_VIDEO -> {
                compressVideo(param, callback)
            }
            GET_VIDEO_INFO -> {
                getVideoInfo(param, callback)
            }
        }
    }

    /**
     * What happens after the scope answer is left to CameraPermissionHandler, which gets this
     * module, the original params, the scope manager, the app id, the callback and the event.
     */
    private fun requestCameraScope(event: String, param: JSONObject, callback: ICallback) {
        val appId = host.appId
        val scopeManager = AppletScopeManager(activity, appId)
        val scopeRequest = ScopeRequest().apply { addScope("scope.camera") }
        scopeManager.requestScope(host, scopeRequest, CameraPermissionHandler(this, param, scopeManager, appId, callback, event))
    }

    private fun previewVideo(param: JSONObject?, callback: ICallback) {
        if (param == null || param.isNullOrJsonObjNull()) {
            callback.onFail()
            return
        }

        var path: String? = param.optString("url", "")
        if (TextUtils.isEmpty(path)) {
            FLog.w("VideoModule", "urls is null")
            callback.onFail()
            return
        }

        val autoplay = param.optBoolean("autoplay", false)

        when {

            path!!.startsWith("finfile://") -> {
                val finFilePath = AbsAppletDirProvider.convertFinFilePath(
                        activity, appConfig, path!!, true)
                if (finFilePath == null) {
                    callback.onFail(apiFail(PREVIEW_VIDEO, "url not exist"))
                    return
                }
                if (!File(finFilePath).exists()) {
                    FLog.d("VideoModule", "The url($path) is not exists.")
                    callback.onFail(apiFail(PREVIEW_VIDEO, "url not exist"))
                    return
                }
                path = finFilePath
            }

            path!!.isValidUrl() -> {
                // Do nothing
            }

            else -> {
                path = appConfig.getMiniAppSourcePendingFile(activity, path!!).let {
                    if (it.exists()) {
                        it.absolutePath
                    } else {
                        // A raw path is accepted only when it lies inside the temp or store write
                        // directory, compared by canonical path as isInsideDir does.
                        val file = File(path!!)
                        if (file.exists() && (isInsideDir(file, tempDirProvider.getDirForWrite()) ||
                                    isInsideDir(file, storeDirProvider.getDirForWrite()))) {
                            file.absolutePath
                        } else {
                            null
                        }
                    }
                }

                if (path == null) {
                    callback.onFail(apiFail(PREVIEW_VIDEO, "url not exist"))
                    return
                }
            }
        }

        // contentUrl type,first position
        val contentUrls = ArrayList<MediaViewerData>()
        val mediaViewerData = MediaViewerData(2, path!!)
        mediaViewerData.autoPlay = autoplay
        contentUrls.add(mediaViewerData)

        // The viewer opens at index 0 of the one-entry list and is given the store write
        // directory's absolute path.
        activity.openMediaViewerActivity(host.appId, contentUrls, 0, storeDirProvider.getDirForWrite().absolutePath)

        callback.onSuccess(null)
    }

    /**
     * True when file is dir itself or lies beneath it. The separator is appended before the prefix
     * test, so /data/temp2/a.mp4 does not count as inside /data/temp. An IOException while
     * resolving either canonical path counts as outside.
     */
    private fun isInsideDir(file: File, dir: File): Boolean {
        return try {
            val filePath = file.canonicalPath
            val dirPath = dir.canonicalPath
            filePath == dirPath || filePath.startsWith(dirPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Any result other than RESULT_OK is reported as a cancellation failure before the request
     * code is read. Code 1019 is the one chooseFromAlbum launches with; code 1020 is read through
     * PhotoParser, and its path is used as the video file. Both branches queue processVideoFile on
     * the executor instead of doing file work in this callback.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: ICallback
    ) {
        if (resultCode != Activity.RESULT_OK) {
            cancelAsFail(callback)
            return
        }

        when (requestCode) {
            1019 -> {
                if (data == null) {
                    callback.onFail()
                    return
                }

                val clipData = data.clipData
                // When clipData is present the first non-null item's uri is used; otherwise the
                // single data uri is used.
                val stream: Uri? = when {
                    clipData != null -> {
                        val count = clipData.itemCount

                        if (count < 1) {
                            callback.onFail()
                            return
                        }

                        var item: ClipData.Item? = null
                        for (i in 0 until count) {
                            item = clipData.getItemAt(i)

                            if (item != null) {
                                break
                            }
                        }

                        if (item == null) {
                            callback.onFail()
                            return
                        }

                        item.uri
                    }
                    else -> {
                        data.data
                    }
                }

                val filePath = FileUtils2.getPath(activity, stream)
                if (stream == null || filePath.isNullOrEmpty()) {
                    callback.onFail()
                    return
                }
                // A resolved path without a dot gets the resolver's extension appended, e.g.
                // /x/video with extension mp4 becomes /x/video.mp4. The temp file's suffix is
                // later derived from this path.
                val fileName = if (filePath.contains('.')) filePath else "$filePath.${FileUtils2.getExtension(activity, stream)}"

                val info = FileInfo(stream, fileName)

                executor.execute {
                    processVideoFile(info, callback)
                }
            }
            1020 -> {
                val photo = PhotoParser.fromIntent(data)
                if (photo != null) {
                    val videoFile = File(photo.path)
                    val uri = FileUtils2.getUriForFile(activity, videoFile)

                    fileInfo = FileInfo(uri, videoFile.absolutePath)

                    executor.execute {
                        processVideoFile(fileInfo!!, callback)
                    }
                } else {
                    callback.onFail()
                }
            }
        }
    }

    /**
     * Called once the module is finished; the executor accepts no new work after this.
     */
    override fun onDestroy() {
        releaseDialog()
        executor.shutdown()
        retriever.release()
    }

    private fun releaseDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * sourceType decides the flow. An empty array fails, and a missing array fails with no
     * message. A single entry opens the album for album and requests the camera scope for any
     * other value. Two or more entries show a bottom sheet with one item per album or camera
     * entry, using its array index as the id, plus a cancel item whose id is sourceCount. For
     * example, [album, camera] gives ids 0, 1 and a cancel item with id 2.
     */
    private fun chooseVideo(event: String, param: JSONObject?, callback: ICallback) {
        if (param == null || param.isNullOrJsonObjNull()) {
            callback.onFail()
            return
        }

        val sourceTypeArr = param.optJSONArray("sourceType") ?: run {
            callback.onFail()
            return
        }

        val sourceCount = sourceTypeArr.length()

        if (sourceCount < 1) {
            callback.onFail()
        } else if (sourceCount == 1) {
            when (sourceTypeArr.optString(0)) {
                "album" -> chooseFromAlbum(event, param, callback)
                else -> {
                    requestCameraScope(event, param, callback)
                }
            }
        } else {
            val menus = mutableListOf<MenuItem>()

            for (i in 0 until sourceCount) {
                when (sourceTypeArr.optString(i)) {
                    "album" -> menus.add(BottomSheetMenuItem(context, i, activity.getString(R.string.fin_applet_album), null))

                    "camera" -> menus.add(BottomSheetMenuItem(context, i, activity.getString(R.string.fin_applet_camera), null))
                }
            }
            menus.add(BottomSheetMenuItem(context, sourceCount, activity.getString(R.string.fin_applet_cancel), null))

            val bottomSheetStyle = ThemeModeUtil.getBottomSheetStyle(host.finAppConfig.uiConfig, activity)
            BottomSheet.Builder(activity, bottomSheetStyle)
                .setMenuItems(menus)
                .setListener(object : BottomSheetListener {

                    // Set once an item has been handled, so a second selection is ignored and the
                    // later dismiss does not report a cancellation; dismissing with no selection
                    // fails the call as cancelled.
                    var cancel = false

                    override fun onSheetShown(bottomSheet: BottomSheet, `object`: Any?) {
                    }

                    override fun onSheetItemSelected(
                        bottomSheet: BottomSheet,
                        menuItem: MenuItem,
                        `object`: Any?
                    ) {
                        if (cancel) return
                        // Items are matched by their localized title, so the cancel item and any
                        // unknown title fall to the cancellation branch.
                        when (menuItem.title.toString()) {
                            activity.getString(R.string.fin_applet_album) -> chooseFromAlbum(
                                event,
                                param,
                                callback
                            )
                            activity.getString(R.string.fin_applet_camera) -> {
                                requestCameraScope(event, param, callback)
                            }
                            else -> cancelAsFail(callback)
                        }
                        cancel = true
                    }

                    override fun onSheetDismissed(
                        bottomSheet: BottomSheet,
                        `object`: Any?,
                        dismissEvent: Int
                    ) {
                        if (!cancel) {
                            cancelAsFail(callback)
                        }
                    }

                })
                .show()
        }
    }

    /**
     * Once the scope is granted, the runtime storage permission is requested; one action is
     * supplied for each outcome: authorized, denied or disallowed, and each is given the scope
     * manager and request.
     */
    private fun saveVideoAfterScope(event: String, param: JSONObject?, scopeManager: AppletScopeManager, scopeRequest: ScopeRequest, callback: ICallback) {
        ActivityExt.requestStoragePermission(
            activity,
            ScopeAuthorizedAction(scopeManager, scopeRequest, CompressVideoAction(this, param, callback)),
            ScopeDeniedAction(scopeManager, scopeRequest, callback, event),
            ScopeDisallowedAction(scopeManager, scopeRequest, callback, event)
        )
    }

    private fun compressVideo(param: JSONObject, callback: ICallback) {
        try {
            val srcPath = param.getString("src")
            val quality = param.optString("quality")
            var srcFile: File? = null

            if (srcPath.startsWith("finfile://")) {
                val filePath = AbsAppletDirProvider.convertFinFilePath(context, appConfig, srcPath)
                srcFile = File(filePath)
            }

            if (srcFile == null || !srcFile.exists()) {
                callback.onFail(apiFail("compressVideo", "src path not be supported"))
                return
            }

            val dstPath = srcFile.absolutePath
            // Hashing the source path gives the same temp name on every call for the same source.
            val tmpFileName = "tmp_${HashUtils.hash(dstPath)}.${srcFile.extension}"
            val tmpFile = File(tempDirProvider.getDirForWrite(), tmpFileName)
            val builder = if (!TextUtils.isEmpty(quality)) {
                when (quality) {
                    "low" -> CompressBuilderFactory.newQualityBuilder(dstPath).setScale(0.3f).setBitrate(650 * 1000).setFps(25)
                    "medium" -> CompressBuilderFactory.newQualityBuilder(dstPath).setScale(0.5f).setBitrate(1000 * 1000).setFps(25)
                    else -> CompressBuilderFactory.newQualityBuilder(dstPath).setScale(0.8f).setBitrate(1280 * 1000).setFps(25)
                }
            } else if (param.has("bitrate") || param.has("fps") || param.has("resolution")) {
                // -1 marks an absent or non-numeric value. For example, {bitrate: 800} builds with
                // only the bitrate set, at 800000, while {fps: 0} sets nothing and fails as
                // Invalid data.
                val bitrate = param.optInt("bitrate", -1)
                val fps = param.optInt("fps", -1)
                val scale = param.optDouble("resolution", -1.0).toFloat()

                if (bitrate > 0 || fps > 0 || scale > 0f) {
                    val builder = CompressBuilderFactory.newBuilder(dstPath)
                    if (bitrate > 0) {
                        builder.setBitrate(bitrate * 1000)
                    }
                    if (fps > 0) {
                        builder.setFps(fps)
                    }
                    if (scale > 0) {
                        builder.setScale(scale)
                    }
                    builder
                } else {
                    callback.onFail(apiFail("compressVideo", "Invalid data"))
                    return
                }
            } else {
                val json = JSONObject()
                json.put("tempFilePath", "finfile://" + srcFile.name)
                // Size is whole kilobytes by integer division, e.g. 1536 bytes reports 1.
                json.put("size", srcFile.length() / 1024)
                callback.onSuccess(json)
                return
            }

            // The loading dialog is shown when the task starts and removed in onFinish; results go
            // to TempFileSuccessHandler and errors to CompressErrorHandler.
            VideoCompressor.newTask(context, builder.setOutputPath(tmpFile.absolutePath).build())
                .onStart { showLoading(R.string.fin_applet_compress_video_tip) }
                .onSuccess(TempFileSuccessHandler(callback))
                .onError(CompressErrorHandler(callback))
                .onFinish { releaseDialog() }
                .start()
        } catch (t: Throwable) {
            t.printStackTrace()
            callback.onFail(apiFail("compressVideo", t))
        }
    }

    private fun chooseFromAlbum(event: String, param: JSONObject?, callback: ICallback) {
        // A missing param or missing key reads as false; the value is stored into the field
        // through the extraProcess hook given to launchAlbum.
        val compressed = param?.optBoolean("compressed") ?: false

        ActivityLauncher.launchAlbum(
            activity,
            isGif = false,
            requestCode = 1019,
            extraProcess = {
                this.compressed = compressed
            },
            onResult = FailCallback(callback, event)
        )
    }

    /**
     * Reads metadata of a local video. src must be present, non-empty, not an http or https URL,
     * one of the applet's user, temp or store paths as judged by FileSystemApi, and must resolve
     * to an existing file. Otherwise the call fails with a message.
     */
    private fun getVideoInfo(param: JSONObject?, callback: ICallback) {
        if (param != null) {
            if (!param.has("src")) {
                callback.onFail(
                    apiFail(
                        GET_VIDEO_INFO,
                        "$GET_VIDEO_INFO:fail parameter error: parameter.src should be String instead of Undefined"
                    )
                )
                return
            }
        }
        val src = param?.opt("src").toString()
        if (TextUtils.isEmpty(src)) {
            callback.onFail(apiFail(GET_VIDEO_INFO, "src path not be supported"))
            return
        }
        if (URLUtil.isNetworkUrl(src)) {
            callback.onFail(apiFail(GET_VIDEO_INFO, "src path not be supported"))
            return
        }
        FileSystemApi.run {
            if (!isUserPath(src) && !isTempPath(src) && !isStorePath(src)) {
                callback.onFail(apiFail(GET_VIDEO_INFO, "src path not be supported"))
                return
            }
        }
        val realPath = appConfig.getLocalFileAbsolutePath(context, src)
        if (realPath.isEmpty()) {
            callback.onFail(apiFail(GET_VIDEO_INFO, "src path not be supported"))
            return
        }

        val file = File(realPath)
        if (file.parentFile?.exists() == true && file.exists()) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(realPath)
                val result = JSONObject()
                // Rotated video swaps the reported sides. For example, a 1920x1080 stream with
                // rotation 90 maps to right, so isPortrait is false and the result is height 1920
                // and width 1080.
                val orientationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION).toString()
                var isPortrait = true
                if (orientationStr.isNotEmpty()) {
                    val orientation = orientationMap[orientationStr]
                    isPortrait = orientation != "left" && orientation != "right"
                }
                result.put("orientation", orientationMap[orientationStr] ?: "up")
                result.put("type", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE))

                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toFloat()?.let {
                    // Milliseconds become seconds to one decimal, e.g. 12345 gives 12.3; Locale.US
                    // keeps a dot as the decimal separator so toFloat can parse it.
                    result.put("duration", String.format(Locale.US, "%.1f", it / 1000).toFloat())
                }
                // Kilobytes rounded to the nearest whole number, e.g. 1536 bytes is 1.5 and rounds
                // to 2.
                result.put("size", (file.length() / 1024f).roundToInt())

                retriever.extractMetadata(if (isPortrait) MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT else MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    ?.let { result.put("height", it.toInt()) } ?: result.put("height", 0)
                retriever.extractMetadata(if (isPortrait) MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH else MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    ?.let { result.put("width", it.toInt()) } ?: result.put("width", 0)
                val mediaExtractor = MediaExtractor()
                try {
                    mediaExtractor.setDataSource(realPath)
                    val trackCount = mediaExtractor.trackCount
                    for (i in 0 until trackCount) {
                        val format = mediaExtractor.getTrackFormat(i)
                        val mime = format.getString(MediaFormat.KEY_MIME)
                        // Each video track with a frame rate overwrites fps, so the last such
                        // track wins; with none, fps is reported as 0.
                        if (mime != null && mime.startsWith("video") && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                            result.put("fps", format.getInteger(MediaFormat.KEY_FRAME_RATE))
                        }
                    }
                } catch (ioException: IOException) {
                    ioException.printStackTrace()
                } finally {
                    mediaExtractor.release()
                }
                if (!result.has("fps")) {
                    result.put("fps", 0)
                }
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.let {
                    // Bits per second become whole kbps, e.g. 2500000 gives 2500; bitrate is left
                    // out when the metadata is absent.
                    result.put("bitrate", it.toInt() / 1000)
                }
                result.put("errMsg", "$GET_VIDEO_INFO:ok")
                retriever.release()
                callback.onSuccess(result)
            } catch (error: Throwable) {
                retriever.release()
                callback.onFail(apiFail(GET_VIDEO_INFO, "can‘t get info from video File"))
            }
        } else {
            callback.onFail(apiFail(GET_VIDEO_INFO, "fail can‘t get info from video File"))
        }
    }

    /**
     * Runs processVideoFileAsync through AsyncTasks. The loading text shows the compress tip when
     * compressed is set and the loading tip otherwise, and the dialog is released in onFinish. A
     * null uri or empty path fails at once, without starting the task.
     */
    private fun processVideoFile(fileInfo: FileInfo, callback: ICallback) {
        val stream = fileInfo.uri
        val filePath = fileInfo.path

        if (stream == null || TextUtils.isEmpty(filePath)) {
            callback.onFail()
            return
        }

        AsyncTasks.create {
            processVideoFileAsync(stream, filePath!!)
        }.onStart {
            showLoading(if (compressed) R.string.fin_applet_compress_video_tip else R.string.fin_applet_loading_tip)
        }.onSuccess(SuccessHandler(callback)
        ).onError(ErrorPrintHandler(callback)
        ).onFinish {
            releaseDialog()
        }.start()
    }

    private fun processVideoFileAsync(stream: Uri, filePath: String): JSONObject {
        // The video copy and its cover share this hashed stem, so the same picked path always maps
        // to the same temp names, e.g. tmp_<hash> plus the path's suffix and tmp_<hash>.png.
        val fileName = HashUtils.hash("chooseVideo_$filePath")
        val tmpFileName = "tmp_$fileName${FileUtils2.getSuffix(filePath)}"

        val tempDir = tempDirProvider.getDirForWrite()

        val tmpFile = File(tempDir, tmpFileName)

        val isCompressed: Boolean
        try {
            // Both branches return whether the temp file was produced. A FileNotFoundException
            // from opening the uri is rewrapped as an unchecked exception so it fails the async
            // task.
            isCompressed = if (compressed) {
                VideoCompressor.compress(
                    context,
                    CompressBuilderFactory.fromUri(context, stream, tmpFile.absolutePath)
                ).executeSync()
            } else {
                FileUtils2.copy(contentResolver.openInputStream(stream), tmpFile.absolutePath)
            }

        } catch (e: FileNotFoundException) {
            throw IllegalStateException(e)
        }

        // When the copy or compress did not succeed, the reported path is the original file with
        // the file: prefix instead of the temp copy.
        val srcTempFilePath = if (isCompressed) {
            "finfile://$tmpFileName"
        } else {
            "$PROTOCOL$filePath"
        }
        // Metadata and the cover frame are read from the temp copy; if the copy or compress
        // failed they are read from the source uri instead.
        if (isCompressed) {
            retriever.setDataSource(tmpFile.absolutePath)
        } else {
            retriever.setDataSource(context, stream)
        }
        // A negative time asks MediaMetadataRetriever for any frame it considers representative
        // instead of a frame at a given time.
        val bitmap = retriever.getFrameAtTime(-1L)
        val width = bitmap?.width.orZero().toInt()
        val height = bitmap?.height.orZero().toInt()
        // The cover is a quarter of the frame on each side, e.g. 1920x1080 becomes 480x270, while
        // width and height in the result stay the full frame size. With no frame, both are 0 and
        // no bitmap is passed to saveBitmap.
        val scaled = bitmap?.let { Bitmap.createScaledBitmap(it, width / 4, height / 4, false) }

        val tmpImgFileName = "tmp_$fileName.png"
        FileUtils2.saveBitmap(
            File(tempDir, tmpImgFileName),
            scaled,
            Bitmap.CompressFormat.PNG,
            50
        )

        val tmpImgPath = "finfile://$tmpImgFileName"

        return JSONObject().apply {
            try {
                put("tempFilePath", srcTempFilePath)
                put("coverImagePath", tmpImgPath)
                put(
                    "duration",
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt().orZero().toInt() / 1000
                )
                // Size is taken from the temp file's path in both branches.
                put("size", FileUtils2.getFileSize(tmpFile.absolutePath))
                put("width", width)
                put("height", height)
            } catch (t: Throwable) {
                throw IllegalStateException(t)
            }
        }
    }

    /**
     * Succeeds with errno 0 only when the host is in picture-in-picture mode, closing every such
     * window. Otherwise it fails with the errno shown and a not in picture in picture mode
     * message.
     */
    private fun exitPictureInPicture(callback: ICallback) {
        val result = JSONObject()
        if (PlayerWindowManager.isInPipMode(host)) {
            PlayerWindowManager.closeAllPipMode(host)
            result.put("errMsg", "$EXIT_PICTURE_IN_PICTURE:ok")
            result.put("errno", 0)
            callback.onSuccess(result)
        } else {
            result.put("errMsg", "$EXIT_PICTURE_IN_PICTURE:fail:not in picture in picture mode now")
            result.put("errno", 1107007)
            callback.onFail(result)
        }
    }

    /**
     * Any earlier dialog is dismissed first, so repeated starts never stack dialogs.
     */
    private fun showLoading(resId: Int) {
        releaseDialog()
        loadingDialog = LoadingDialog(activity, host.appConfig).setMessage(resId).apply {
            show()
        }
    }

    companion object {
        /**
         * Prefix for the source path reported when chooseVideo could not produce a temp copy.
         */
        const val PROTOCOL = "file:"

        const val CHOOSE_VIDEO = "chooseVideo"
        const val PREVIEW_VIDEO = "previewVideo"
        const val SAVE_VIDEO_TO_PHOTOS_ALBUM = "saveVideoToPhotosAlbum"
        const val COMPRESS_VIDEO = "compressVideo"
        const val EXIT_PICTURE_IN_PICTURE = "exitPictureInPicture"
        const val GET_VIDEO_INFO = "getVideoInfo"
    }

    /** Whether the video being taken is compressed afterwards (the camera path sets it). */
    internal var isCompressed: Boolean
        get() = compressed
        set(value) {
            compressed = value
        }
}
