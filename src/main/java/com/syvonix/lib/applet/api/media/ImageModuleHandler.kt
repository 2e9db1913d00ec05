package com.syvonix.lib.applet.api.media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.MenuItem
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.ApiCallbacks.ApiCallback
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.appletdir.AppletUsrDirProvider
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheet
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheetListener
import com.syvonix.lib.applet.externallib.bottomsheet.menu.BottomSheetMenuItem
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.openImageEditeActivity
import com.syvonix.lib.applet.main.openMediaViewerActivity
import com.syvonix.lib.applet.media.photo.camera.result.PhotoParser
import com.syvonix.lib.applet.model.FileInfo
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.ext.compressToSize
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.ext.fileExtension
import com.syvonix.lib.applet.modules.ext.isNetworkUrl
import com.syvonix.lib.applet.modules.ext.normalizePath
import com.syvonix.lib.applet.modules.ext.readImageDegree
import com.syvonix.lib.applet.modules.ext.requestPermission
import com.syvonix.lib.applet.modules.ext.toBase64
import com.syvonix.lib.applet.modules.ext.writeImageDegree
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.mediaviewer.ImageEditeActivity
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import com.syvonix.lib.applet.utils.ThemeModeUtil
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.AppFileUtils
import com.syvonix.lib.applet.utils.ActivityLauncher
import com.syvonix.lib.applet.utils.DownloadUtils
import com.syvonix.lib.applet.utils.FileUtils2
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

/**
 * Holds state between calls: count and compress keep the values set by the latest chooseImage
 * until the next one, and handleChooseResult reads them when the activity result is processed.
 */
internal class ImageModuleHandler(val host: Host) {

    val activity = host.activity
    val appId = host.appId
    /**
     * One worker thread, so queued result batches are processed one at a time in the order they
     * were submitted.
     */
    val executor = Executors.newSingleThreadExecutor()

    /**
     * Lazy, so the resolver is fetched only when the first chosen photo is copied.
     */
    private val contentResolver by lazy { activity.contentResolver }

    val appConfig by lazy { host.appConfig }
    /**
     * Its write dir receives downloaded preview caches, copies of chosen photos and compressImage
     * output; it is also the dir passed to the image editor.
     */
    val tempDirProvider by lazy { AppletTempDirProvider.createByAppConfig(activity, appConfig) }
    /**
     * Its write dir is passed to the media viewer and is one of the roots accepted by
     * isInAppletDir.
     */
    private val storeDirProvider by lazy { AppletStoreDirProvider.createByAppConfig(activity, appConfig) }
    private val usrDirProvider by lazy { AppletUsrDirProvider.createByAppConfig(activity, appConfig) }

    /**
     * Maximum number of photos kept from one pick, default 9; any value above 1 turns on
     * multi-select in the album, and 0 or less keeps every photo.
     */
    private var count = 0
    /**
     * True unless sizeType is exactly ["original"]; controls whether handleChooseResult
     * recompresses each copy.
     */
    private var compress = false
    /**
     * Only markCancelled writes this within this class.
     */
    var cancelled = false
    /**
     * Holds the latest camera result; the queued task reads this field when it runs, not when it
     * is queued.
     */
    private var currentFile: FileInfo? = null

    /**
     * Turns param.sources into MediaViewerData entries and opens the media viewer. It fails when
     * sources is missing or empty, and when no entry resolves.
     */
    fun previewMedia(param: JSONObject, callback: ICallback) {
        val sources = param.optJSONArray("sources")
        if (sources == null) {
            callback.onFail()
            return
        }
        val length = sources.length()
        if (length < 1) {
            callback.onFail()
            return
        }
        val showMenu = param.optBoolean("showmenu", true)
        // A missing current gives 0, and the value is clamped to the valid range; with 3 sources,
        // 5 becomes 2 and -1 becomes 0.
        val current = param.optInt("current").let {
            if (it < 0) {
                0
            } else if (it > length - 1) {
                length - 1
            } else {
                it
            }
        }
        val sourcesList = arrayListOf<MediaViewerData>()
        // Entries that are not objects, or that do not resolve to an existing file or a network
        // URL, are dropped. currentIndex is the position the current entry would take in
        // sourcesList; if that entry is itself dropped, the next kept entry is shown.
        var currentIndex = 0
        repeat(length) {
            if (it == current) {
                currentIndex = sourcesList.size
            }
            val type: Int
            val source = sources[it]
            if (source is JSONObject) {
                val url = source.optString("url")
                var filePath: String?
                val typeStr = source.optString("type", "image")
                val poster = source.optString("poster")
                if (url.startsWith("finfile://")) {
                    filePath = AbsAppletDirProvider.convertFinFilePath(activity, appConfig, url)
                } else {
                    if (DownloadUtils.isDownloadable(url)) {
                        // The name is derived from a hash of the URL, so the same URL always maps
                        // to the same temp file.
                        val cacheName = "tmp_" + HashUtils.hash("previewMedia_" + url)
                        val cacheDstFilePath =
                            File(tempDirProvider.dirForWrite, cacheName).absolutePath
                        val cacheFile = DownloadUtils.download(DownloadUtils.toDownloadUrl(url), cacheDstFilePath)
                        // A failed download leaves filePath without a value, and the entry is
                        // dropped by the existence check below.
                        filePath = cacheFile?.absolutePath
                        filePath = filePath.normalizePath()
                    } else if (url.isEmpty()) {
                        filePath = null
                    } else {
                        // A network URL that is not downloadable is handed to the viewer
                        // unchanged.
                        if (url.isNetworkUrl()) {
                            filePath = url
                        } else {
                            // Lookup order: the pending source file first, then the package cache
                            // when its flag is set, and last the raw path, which is accepted only
                            // inside an applet directory.
                            var file = appConfig.getMiniAppSourcePendingFile(activity, url)
                            if (!file.exists()) {
                                if (FtpkgCache.isFlagSet(appId)) {
                                    file = AppFileUtils.getSourceFile(host, url)
                                }
                            }
                            filePath = if (file.exists()) {
                                file.absolutePath
                            } else {
                                val initFile = File(url)
                                if (initFile.exists() && isInAppletDir(initFile)) {
                                    initFile.absolutePath
                                } else {
                                    null
                                }
                            }
                        }
                    }

                }
                // Last filter: keep network URLs and paths that exist on disk; anything else is
                // skipped without failing the call.
                if (filePath != null && (filePath.isNetworkUrl() || File(filePath).exists())) {
                    type = if (typeStr == "image") 1 else 2
                    sourcesList.add(MediaViewerData(type, filePath, poster, showMenu))
                }
            }
        }
        if (sourcesList.isEmpty()) {
            callback.onFail(
                apiFail(
                    "previewMedia",
                    "No medias, sources may not exist."
                )
            )
            return
        }
        // The index is capped because currentIndex can equal the list size. With 3 sources,
        // current 2 and entry 2 dropped, currentIndex is 2 while the list holds 2 entries, so
        // index 1 is shown.
        activity.openMediaViewerActivity(
            appId,
            sourcesList,
            currentIndex.coerceAtMost(sourcesList.size - 1),
            storeDirProvider.dirForWrite.absolutePath
        )
        // Success is reported as soon as the viewer is launched, not when it closes.
        callback.onSuccess(null)
    }

    /**
     * Resolves each string in param.urls to a path or URL and opens the media viewer with image
     * entries only. The start position is matched by URL string, not by index.
     */
    fun previewImage(param: JSONObject, callback: ICallback) {
        // When no URL equals current, index stays 0 and the first kept image is shown.
        val current = param.optString("current", "")
        val urls = param.optJSONArray("urls")
        if (urls == null || urls.length() == 0) {
            FLog.w(TAG, "urls is null")
            callback.onFail()
            return
        }
        val showMenu = param.optBoolean("showmenu", true)
        var index = 0
        val length = urls.length()
        val pathList = ArrayList<String>(length)
        repeat(length) {
            val url = urls.optString(it)
            // Empty strings are skipped before the current check, so they never move index.
            if (!TextUtils.isEmpty(url)) {
                // index is the position this URL would take in pathList. If this URL is itself
                // dropped, that index may point at a different entry in pathList.
                if (url == current) {
                    index = pathList.size
                }

                var filePath: String? = url
                if (url.startsWith(FIN_FILE_SCHEME_USR)) {
                    filePath = appConfig.getLocalFileAbsolutePath(activity, url)
                } else if (url.startsWith(FIN_FILE_SCHEME)) {
                    filePath = AbsAppletDirProvider.convertFinFilePath(activity, appConfig, url)
                } else if (DownloadUtils.isDownloadable(url)) {
                    val cacheName = "tmp_" + HashUtils.hash("previewImage_$url")
                    val cacheDstFilePath =
                        File(tempDirProvider.dirForWrite, cacheName).absolutePath
                    val cacheFile = DownloadUtils.download(DownloadUtils.toDownloadUrl(url), cacheDstFilePath)
                    filePath = cacheFile?.absolutePath
                } else if (!url.isNetworkUrl()) {
                    val miniAppSourceFile = appConfig.getMiniAppSourcePendingFile(activity, url)
                    if (miniAppSourceFile.exists()) {
                        filePath = miniAppSourceFile.absolutePath
                    } else {
                        // The raw-path fallback, limited to applet directories, applies whether or
                        // not the package cache flag is set.
                        if (FtpkgCache.isFlagSet(appId)) {
                            val tmpFile = AppFileUtils.getSourceFile(host, url)
                            filePath = if (tmpFile.exists()) {
                                tmpFile.absolutePath
                            } else {
                                val file = File(url)
                                if (file.exists() && isInAppletDir(file)) {
                                    file.absolutePath
                                } else {
                                    null
                                }
                            }
                        } else {
                            val file = File(url)
                            if (file.exists() && isInAppletDir(file)) {
                                filePath = file.absolutePath
                            } else {
                                filePath = null
                            }
                        }
                    }
                }
                if (filePath != null && (filePath.isNetworkUrl() || File(filePath).exists())) {
                    pathList.add(filePath)
                }
            }
        }
        if (pathList.isEmpty()) {
            callback.onFail(
                apiFail(
                    "previewImage",
                    "No medias, sources may not exist."
                )
            )
            return
        }
        // Every entry is built with the three-argument form, which takes no poster.
        val sources = pathList.map {
            MediaViewerData(
                MEDIA_IMAGE_TYPE,
                it,
                showMenu
            )
        }
        activity.openMediaViewerActivity(
            appId,
            ArrayList(sources),
            index.coerceAtMost(pathList.size - 1),
            storeDirProvider.dirForWrite.absolutePath
        )
        callback.onSuccess(null)
    }

    /**
     * Reads sourceType, sizeType, count and camera. One source opens the album or the camera at
     * once; several show a bottom sheet with a cancel row. The pick itself completes later in
     * onActivityResult.
     */
    fun chooseImage(apiName: String, param: JSONObject, callback: ApiCallback) {
        val array = param.optJSONArray("sourceType")
        if (array == null) {
            callback.onFail()
            return
        }
        val length = array.length()
        if (length < 1) {
            callback.onFail()
            return
        }
        val compressArray = param.optJSONArray("sizeType")
        // Examples: ["original"] gives false; ["original","compressed"], an empty array or no
        // sizeType gives true.
        compress = !(compressArray != null && compressArray.length() == 1 && compressArray[0] == "original")
        count = param.optInt("count", 9)
        val camera = param.optString("camera", "back")
        // With one entry, any value other than "album" goes to the camera, so ["foo"] opens the
        // camera.
        if (length == 1) {
            if (array.optString(0) == "album") {
                chooseFromAlbum(apiName, callback)
            } else {
                requestCameraScope(apiName, camera, callback)
            }
            return
        }
        val menus = mutableListOf<MenuItem>()
        // Item ids are the array positions, unknown entries get no row, and the cancel row uses id
        // length so it cannot clash with them.
        for (i in 0 until length) {
            val item = array.optString(i)
            when {
                "album" == item -> {
                    menus.add(
                        BottomSheetMenuItem(
                            activity,
                            i,
                            activity.getString(R.string.fin_applet_album),
                            null
                        )
                    )
                }

                "camera" == item -> {
                    menus.add(
                        BottomSheetMenuItem(
                            activity,
                            i,
                            activity.getString(R.string.fin_applet_camera),
                            null
                        )
                    )
                }
            }
        }
        menus.add(
            BottomSheetMenuItem(
                activity,
                length,
                activity.getString(R.string.fin_applet_cancel),
                null
            )
        )

        BottomSheet.Builder(
            activity,
            ThemeModeUtil.getBottomSheetStyle(
                host.finAppConfig.uiConfig,
                activity
            )
        )
            .setMenuItems(menus)
            .setListener(object : BottomSheetListener {

                // Makes sure the callback is completed only once: a selection sets it, so the
                // dismissal that follows does not also report a cancel.
                private var handled = false

                override fun onSheetItemSelected(
                    bottomSheet: BottomSheet,
                    menuItem: MenuItem,
                    `object`: Any?
                ) {
                    if (handled) {
                        return
                    } else {
                        // Dispatch compares the row title with the localized strings, so the ids
                        // set above play no part in the choice.
                        when (menuItem.title.toString()) {
                            activity.getString(R.string.fin_applet_album) -> chooseFromAlbum(
                                apiName,
                                callback
                            )
                            activity.getString(R.string.fin_applet_camera) -> requestCameraScope(
                                apiName,
                                camera,
                                callback
                            )
                            else -> cancelAsFail(callback)
                        }
                        handled = true
                    }
                }

                override fun onSheetShown(bottomSheet: BottomSheet, `object`: Any?) {}

                override fun onSheetDismissed(
                    bottomSheet: BottomSheet,
                    `object`: Any?,
                    dismissEvent: Int
                ) {
                    // Dismissing the sheet without choosing a row reports a cancel.
                    if (!handled) cancelAsFail(callback)
                }

            })
            .show()
    }

    /**
     * Asks for scope.camera; CameraPermissionCheck receives the facing and the callback and
     * handles the outcome.
     */
    private fun requestCameraScope(apiName: String, camera: String, callback: ApiCallback) {
        val scopeManager = AppletScopeManager(activity, appId)
        val request = ScopeRequest()
        request.addScope("scope.camera")
        scopeManager.requestScope(
            host, request,
            CameraPermissionCheck(this, scopeManager, camera, callback, apiName)
        )
    }

    private fun chooseFromAlbum(apiName: String, callback: ApiCallback) {
        // The picker result returns through onActivityResult with REQUEST_ALBUM; ApiFailAction
        // reports a failure to launch.
        ActivityLauncher.openAlbum(activity, count > 1, REQUEST_ALBUM, null, ApiFailAction(callback, apiName))
    }

    /**
     * Runs on the executor. It copies each pick into the temp dir, compresses it when compress is
     * set, and collects tempFilePaths and tempFiles for the callback.
     */
    private fun handleChooseResult(photos: List<FileInfo?>, callback: ICallback) {
        FLog.d(TAG, "handleResult photos: $photos")
        val tempFilePaths = JSONArray()
        val tempFiles = JSONArray()
        // With count 3 and 5 photos only the first 3 are processed; count 0 or below keeps all of
        // them.
        val realPhotos = if (count > 0) photos.take(count) else photos
        try {
            realPhotos.forEach {
                // Null entries and entries without a uri or path are skipped silently, so the
                // result can hold fewer items than were picked.
                it ?: return@forEach

                val uri = it.uri
                val filePath = it.path
                if (uri == null || filePath.isNullOrBlank()) {
                    return@forEach
                }

                val item = JSONObject()

                var ext = FileUtils2.getFileExtension(filePath)
                FLog.d(TAG, "handleResult ext: $ext")
                // With no extension in the path, the uri's MIME type selects one, and any unlisted
                // or missing type falls back to .jpg.
                if (ext.isNullOrBlank()) {
                    val mimeType = FileUtils2.getMimeType(activity, uri)
                    FLog.d(TAG, "handleResult mimeType: $mimeType")
                    ext = when (mimeType) {
                        "image/jpeg" -> ".jpg"
                        "image/png" -> ".png"
                        "image/svg+xml" -> ".svg"
                        "image/gif" -> ".gif"
                        "image/bmp" -> ".bmp"
                        "image/webp" -> ".webp"
                        "image/tiff" -> ".tif"
                        "image/x-ico" -> ".ico"
                        else -> ".jpg"
                    }
                }
                // The name is derived from the source path, so picking the same photo again writes
                // to the same temp file.
                val cacheName = "tmp_" + HashUtils.hash("chooseImage_$filePath") + ext
                val cacheFile = File(tempDirProvider.dirForWrite, cacheName)

                // 复制文件到小程序目录下的临时目录中去
                val srcInputStream = contentResolver.openInputStream(uri)
                val bCopyFile =
                    FileUtils2.copyFile(srcInputStream, cacheFile.absolutePath)
                FLog.d(TAG, "handleResult copy result=${bCopyFile}")

                if (bCopyFile) {
                    val size = cacheFile.length()

                    FLog.d(TAG, "handleResult compressWhenChooseImage : $compress")
                    val dstFile = if (compress) {
                        // The orientation is read before compressing and written back afterwards,
                        // so the compressed file keeps the copy's orientation tag.
                        val chosenTimeTag = cacheFile.readImageDegree()

                        // compressImageFile rewrites the file in place and returns the same File,
                        // so dstFile is the cache copy.
                        compressImageFile(cacheFile).apply {
                            writeImageDegree(
                                absolutePath,
                                absolutePath,
                                chosenTimeTag
                            )
                        }
                    } else {
                        cacheFile
                    }

                    val dstSize = dstFile.length()
                    FLog.d(
                        TAG, "result: file:${cacheFile.absolutePath} " +
                                "dstFile:${dstFile.absolutePath}"
                    )
                    FLog.d(TAG, "result: size:${size} dstSize:${dstSize}")

                    FLog.d(TAG, "handleResult tempFilePaths1=$tempFilePaths destFile=$dstFile")
                    // Only the file name follows the scheme, which ties the path to the temp dir.
                    tempFilePaths.put("finfile://" + dstFile.name)
                    FLog.d(TAG, "handleResult tempFilePaths2=$tempFilePaths")

                    item.put("path", "finfile://" + dstFile.name)
                    item.put("size", FileUtils2.getFileSize(dstFile.absolutePath))
                } else {
                    tempFilePaths.put("file:$filePath")
                    item.put("path", "file:$filePath")
                    item.put("size", FileUtils2.getFileSize(filePath))
                }

                tempFiles.put(item)
            }

            val obj = JSONObject()
            obj.put("tempFilePaths", tempFilePaths)
            obj.put("tempFiles", tempFiles)
            // Posted to the UI thread because this method runs on the executor.
            activity.runOnUiThread(SuccessRunnable(callback, obj))
        } catch (e: Exception) {
            FLog.e(TAG, "chooseImage assemble result exception!")
            activity.runOnUiThread(FailRunnable(callback))
        }
    }

    /**
     * Any result code other than RESULT_OK reports a cancel before the request code is looked at.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        if (resultCode != Activity.RESULT_OK) {
            cancelAsFail(callback)
            return
        }
        when (requestCode) {
            REQUEST_ALBUM -> {
                if (data == null) {
                    callback.onFail()
                    return
                }
                // A single selection arrives in data.data and a multiple one in clipData; both are
                // turned into FileInfo with a resolved path.
                val photos = data.clipData.let { clipData ->
                    if (clipData == null) {
                        listOf(
                            FileInfo(
                                data.data,
                                FileUtils2.getPath(activity, data.data)
                            )
                        )
                    } else {
                        (0 until clipData.itemCount).map {
                            val uri = clipData.getItemAt(it).uri
                            FileInfo(
                                uri,
                                FileUtils2.getPath(activity, uri)
                            )
                        }
                    }
                }
                executor.execute {
                    handleChooseResult(photos, callback)
                }
            }
            REQUEST_TAKE_PHOTO -> {
                // A null from PhotoParser means the camera returned nothing usable.
                val args = PhotoParser.fromIntent(data)
                if (args == null) {
                    callback.onFail()
                    return
                }
                val file = File(args.path)
                val uri = FileUtils2.getUriForFile(activity, file)
                currentFile = FileInfo(uri, file.absolutePath)
                executor.execute {
                    handleChooseResult(listOf(currentFile), callback)
                }
            }
            REQUEST_EDIT_IMAGE -> {
                if (data == null) {
                    callback.onFail()
                    return
                }
                // The editor returns its output path in the tempFilePath extra, which is passed
                // through unchanged.
                val path = data.getStringExtra("tempFilePath")
                if (path.isNullOrBlank()) {
                    callback.onFail()
                    return
                }
                callback.onSuccess(JSONObject().put("tempFilePath", path))
            }
            else -> {
                cancelAsFail(callback)
            }
        }
    }

    /**
     * Only png, jpg and jpeg files are recompressed, in place, toward 1024 * 400 = 409600 bytes;
     * any other extension leaves the file untouched.
     */
    private fun compressImageFile(file: File): File {
        val extension = file.name.fileExtension()
        if (extension.isNotBlank()) {
            when {
                extension.equals("png", true) -> {
                    compressToSize(
                        file.absolutePath,
                        file.absolutePath,
                        Bitmap.CompressFormat.PNG,
                        1024 * 400L
                    )
                }

                extension.equals("jpg", true) || extension.equals("jpeg", true) -> {
                    compressToSize(
                        file.absolutePath,
                        file.absolutePath,
                        Bitmap.CompressFormat.JPEG,
                        1024 * 400L
                    )
                }
            }
        }
        return file
    }

    /**
     * Runs the runtime permission request. On grant, ScopeGrantedAction goes on to SaveImageAction
     * with the original param; denial and "don't ask again" are reported through separate actions.
     */
    fun requestScopeWithFallback(
        apiName: String,
        param: JSONObject,
        scopeManager: AppletScopeManager,
        request: ScopeRequest,
        callback: ICallback
    ) {
        val saveImageAction = SaveImageAction(this, param, callback)
        requestPermission(
            activity, ScopeGrantedAction(
                scopeManager, request, saveImageAction
            ), ScopeDeniedAction(
                scopeManager, request, callback, apiName
            ), ScopeDisallowedAction(
                scopeManager, request, callback, apiName
            )
        )
    }

    /**
     * Resolves src to a local image and opens the editor for the given type. The editor's result
     * comes back through onActivityResult with REQUEST_EDIT_IMAGE, so this method calls the
     * callback only on failure.
     */
    fun editImage(type: String, param: JSONObject, callback: ICallback) {
        val url = param.optString("src")
        if (url.isEmpty()) {
            callback.onFail(
                apiFail(
                    callback.event.name,
                    "parameter error: parameter.src should be not empty string"
                )
            )
            return
        }

        if (url.isNetworkUrl()) {
            callback.onFail(
                apiFail(
                    callback.event.name,
                    ":Parse imageUrl fail, maybe imageUrl is illegal?"
                )
            )
            return
        }

        val filePath = if (url.startsWith(FIN_FILE_SCHEME)) {
            AbsAppletDirProvider.convertFinFilePath(activity, appConfig, url)
        } else {
            val appletRootDir = appConfig.getMiniAppSourcePath(activity)
            // A leading slash is removed before joining, so "/img/a.png" and "img/a.png" give the
            // same path under the source root.
            appletRootDir + url.removePrefix("/")
        }
        if (!url.startsWith(FIN_FILE_SCHEME) &&
            !isWithin(File(filePath), appConfig.getMiniAppSourcePath(activity))
        ) {
            callback.onFail(
                apiFail(
                    callback.event.name,
                    ":Parse imageUrl fail, maybe imageUrl is illegal?"
                )
            )
            return
        }
        var file = File(filePath)
        if (file.exists().not() && FtpkgCache.isFlagSet(appId)) {
            file = AppFileUtils.getSourceFile(host, filePath)
        }
        if (file.exists().not()) {
            callback.onFail(
                apiFail(
                    callback.event.name,
                    ":Parse imageUrl fail, maybe imageUrl is illegal?"
                )
            )
            return
        }

        // Rejects files that exist but are not recognized as images.
        if (!FileUtils2.isImage(file.absolutePath)) {
            callback.onFail(apiFail(callback.event.name, "image invalid"))
            return
        }

        FLog.d(TAG, "editImage filePath:$filePath")

        // Stays empty for every type other than fixedCrop.
        var cropScale = ""
        when (type) {
            "fixedCrop" -> {
                // A missing cropScale defaults to "1:1", and the final value must be one of the
                // editor's supported fixed ratios.
                cropScale = param.optString("cropScale")
                if (cropScale.isEmpty()) {
                    cropScale = "1:1"
                }
                if (!ImageEditeActivity.supportFixedSize.contains(cropScale)) {
                    callback.onFail(apiFail(callback.event.name, "invalid cropScale"))
                    return
                }
            }
        }
        activity.openImageEditeActivity(
            REQUEST_EDIT_IMAGE,
            appId,
            file.absolutePath,
            tempDirProvider.dirForWrite.absolutePath,
            type,
            cropScale
        )
    }

    fun getImageData(param: JSONObject, callback: ICallback) {
        val path = param.optString("path")
        if (path.isNotBlank()) {
            val file = appConfig.getLocalFile(activity, path)
            if (!file.exists()) {
                val errObj = JSONObject()
                errObj.put("errMsg", "The picture doesn't exist, path:$path")
                callback.onFail(errObj)
            } else {
                val ext = path.fileExtension().let { if (it.isBlank()) "*" else it }
                val obj = JSONObject()
                val base64 = "data:image/$ext;base64," + file.toBase64()
                obj.put("localData", base64)
                callback.onSuccess(obj)
            }
        } else {
            callback.onFail()
        }
    }

    fun compressImage(param: JSONObject, callback: ICallback) {
        val src = param.optString("src")
        val localFilePath = if (src.startsWith(FIN_FILE_SCHEME)) {
            AbsAppletDirProvider.convertFinFilePath(activity, appConfig, src)
        } else {
            val appletRootDir = appConfig.getMiniAppSourcePath(activity)
            appletRootDir + src.removePrefix("/")
        }
        if (!src.startsWith(FIN_FILE_SCHEME) &&
            !isWithin(File(localFilePath), appConfig.getMiniAppSourcePath(activity))
        ) {
            val errObj = JSONObject()
            errObj.put("errMsg", "compressImage:fail:file doesn't exist")
            callback.onFail(errObj)
            return
        }
        var localFile = File(localFilePath)
        if (localFile.exists().not() && FtpkgCache.isFlagSet(appId)) {
            localFile = AppFileUtils.getSourceFile(host, localFilePath)
        }
        if (localFile.exists().not()) {
            val errObj = JSONObject()
            errObj.put("errMsg", "compressImage:fail:file doesn't exist")
            callback.onFail(errObj)
            return
        }

        val options = BitmapFactory.Options()
        // Decodes bounds only, so width, height and MIME type are read without loading pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(localFile.absolutePath, options)
        val inWidth = options.outWidth
        val inHeight = options.outHeight

        // Non-positive dimensions mean the file could not be decoded as an image.
        if (inWidth <= 0 || inHeight <= 0) {
            FLog.w(TAG, "compressImage error, image width:$inWidth height:$inHeight")
            callback.fail("decode image fail")
            return
        }

        // A missing or negative value becomes 0, which means "not set" in the size rules below.
        val compressedWidth = param.optInt("compressedWidth").let { if (it < 0) 0 else it }
        val compressedHeight = param.optInt("compressedHeight").let { if (it < 0) 0 else it }

        // With neither size set, the source size is kept; with both, they are used as given and
        // the aspect ratio may change; with one, the other keeps the aspect, rounded up. For a
        // 4000x3000 source, width 1000 gives height 750, and height 500 gives width ceil(666.7) =
        // 667.
        val (outWidth, outHeight) = if (compressedWidth == 0 && compressedHeight == 0) {
            inWidth to inHeight
        } else if (compressedWidth > 0 && compressedHeight > 0) {
            compressedWidth to compressedHeight
        } else if (compressedWidth > 0) {
            compressedWidth to
                    ceil((compressedWidth * inHeight).toFloat() / inWidth).toInt()
        } else {
            ceil((compressedHeight * inWidth).toFloat() / inHeight).toInt() to
                    compressedHeight
        }

        // The timestamp in the hash gives each call a new file name, even for the same source.
        val destFileName =
            "tmp_" + HashUtils.hash("compressImage_${localFilePath}_${System.currentTimeMillis()}")

        // 目前限制输出格式只支持jpg/png, 其他格式归为jpg
        val mimeType = options.outMimeType?.lowercase(Locale.getDefault())
        // GIF input is written as PNG.
        val (destFile, compressFormat) = if (mimeType == "image/png" || mimeType == "image/gif") {
            File(tempDirProvider.dirForWrite, "${destFileName}.png") to Bitmap.CompressFormat.PNG
        } else {
            File(tempDirProvider.dirForWrite, "${destFileName}.jpg") to Bitmap.CompressFormat.JPEG
        }

        val tempFilePath = "finfile://${destFile.name}"
        // Defaults to 80 and is passed to the task unchanged, without range checks.
        val quality = param.optInt("quality", 80)

        doAsync(
            task = CompressImageAction(
                this, localFile.absolutePath, destFile.absolutePath, Ref.IntRef().also { it.element = outWidth },
                Ref.IntRef().also { it.element = outHeight },
                compressFormat, quality, callback, tempFilePath, inWidth, inHeight
            )
        )
    }

    fun markCancelled() {
        cancelled = true
    }

    /**
     * Compares canonical paths. The separator is appended to the base so that "/a/bc" is not
     * treated as inside "/a/b"; the base itself also counts as inside.
     */
    private fun isWithin(file: File, baseDir: String): Boolean {
        val basePath = File(baseDir).canonicalFile.path
        val targetPath = file.canonicalFile.path
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return targetPath == basePath || targetPath.startsWith(prefix)
    }

    /**
     * True when the file lies under the temp, store or usr write dirs or under the applet source
     * root.
     */
    private fun isInAppletDir(file: File): Boolean {
        return listOf(
            tempDirProvider.dirForWrite.absolutePath,
            storeDirProvider.dirForWrite.absolutePath,
            usrDirProvider.dirForWrite.absolutePath,
            appConfig.getMiniAppSourcePath(activity)
        ).any { isWithin(file, it) }
    }

    companion object {
        private const val TAG = "ImageModuleHandler"
        private const val FIN_FILE_SCHEME = "finfile://"
        /**
         * The user-dir form of the scheme, resolved through getLocalFileAbsolutePath instead of
         * convertFinFilePath.
         */
        private const val FIN_FILE_SCHEME_USR = "finfile://usr/"
        /**
         * Type code given to every entry that previewImage builds.
         */
        private const val MEDIA_IMAGE_TYPE = 1

        // Request codes for the album picker, the camera and the image editor
        private const val REQUEST_ALBUM = 1017
        private const val REQUEST_TAKE_PHOTO = 1018
        private const val REQUEST_EDIT_IMAGE = 1019
    }
}
