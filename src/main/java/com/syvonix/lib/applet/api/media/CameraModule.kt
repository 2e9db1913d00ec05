package com.syvonix.lib.applet.api.media

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import com.syvonix.lib.applet.api.ApiCallbacks
import com.syvonix.lib.applet.api.ApiCallbacks.ApiCallback
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.camera3.PlayerManager
import com.syvonix.lib.applet.scan.camera.CameraController
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.camera4.CameraFrameRecorder
import com.syvonix.lib.applet.compress.video.VideoCompressor
import com.syvonix.lib.applet.compress.video.config.CompressConfig
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.ext.isEmptyFile
import com.syvonix.lib.applet.modules.ext.isNotTrue
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.modules.permission.checkPermissions
import com.syvonix.lib.applet.modules.permission.isPermissionGranted
import java.io.File
import java.io.FileOutputStream
import org.json.JSONObject

/**
 * Each instance serves one Host. startRecord and setZoom cast context to Activity, so the context
 * passed up through host.activity must be one.
 */
class CameraModule(
    private val host: Host
) : ApiCallbacks(host.activity) {

    /**
     * Photo and stopRecord results are posted through this, so their callbacks run on the main
     * thread whatever thread the controller reports on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Started by startFrameListener, fed by onFrameCallback, and stopped by stopFrameListener and
     * onDestroy.
     */
    private val frameListener = CameraFrameRecorder(host, "cameraFrameListenerStart")

    /**
     * Set only while a stopRecord compression is in flight. Its onCancel and onComplete handlers
     * reset it to null.
     */
    private var pendingTask: AsyncTask<*, *, *>? = null

    /**
     * Lazy, so the PlayerManager lookup happens on first use rather than at construction.
     */
    private val cameraManager: PlayerManager by lazy {
        PlayerManager.getInstance(host)
    }
    /**
     * One lazily built instance, so the listener handed to setPreviewCallback is the same object
     * later passed to removePreviewCallback.
     */
    private val onFrameCallback by lazy {
        object : CameraController.PreviewFrameListener {
            override fun onPreviewFrame(camera: CameraController<*>, data: ByteArray, width: Int, height: Int) {
                // Frames that still arrive after every player is gone are dropped, not recorded.
                if (cameraManager.hasPlayers().not()) {
                    return
                }

                frameListener.addFrame(data, width, height)
            }
        }
    }
    /**
     * Holds every photo, video and thumbnail file this module writes.
     */
    private val tempDirProvider: AppletTempDirProvider by lazy {
        AppletTempDirProvider.createByAppConfig(context, host.appConfig)
    }

    /**
     * Only this api name is registered. The actual action is chosen by "cname" inside param.
     */
    override fun apis() = arrayOf("cameraContextInvoke")

    override fun onDestroy() {
        super.onDestroy()

        // Cancelling with interrupt also fires the compressor's onCancel, which fails the pending
        // stopRecord callback.
        pendingTask?.let {
            it.cancel(true)
            pendingTask = null
        }

        frameListener.stop()
    }

    /**
     * A null event or param returns without calling the callback at all.
     */
    override fun invoke(event: String?, param: JSONObject?, callback: ApiCallback) {
        FLog.d("CameraModule", "onInvokeAsync event=$event param=$param")
        param ?: return
        event ?: return

        val cName = param.optString("cname") ?: return
        // optInt yields 0 when "webviewId" is absent, so a missing id targets camera 0.
        val webviewId = param.optInt("webviewId")
        // removeCamera skips the hidden check, so a hidden camera can still be removed. After
        // these two calls it falls through to the scope lookups and the "removeCamera" branch
        // below.
        if (cName == "removeCamera") {
            cameraManager.setFlag(webviewId, false)
            cameraManager.removeCamera(webviewId)
        } else if (cameraManager.isHidden(webviewId)) {
            // A hidden camera accepts no further commands
            when (cName) {
                "takePhoto", "startRecord" -> {
                    // Only takePhoto and startRecord get a failure reply. Every other command on a
                    // hidden camera returns with no callback.
                    callback.onFail(JSONObject().apply {
                        put("errMsg", "Not allow to invoke $cName if camera is hidden.")
                    })
                    return
                }
                else -> return
            }
        }

        val scopeManager = AppletScopeManager(context, host.appId)
        // If either scope bean is missing, every command ends here with no callback, including the
        // layout step of removeCamera.
        val scopeCamera = AppletScopeBean.getBean("scope.camera") ?: return
        val scopeRecord = AppletScopeBean.getBean("scope.record") ?: return
        when (cName) {
            "takePhoto" -> {
                val request = ScopeRequest()
                request.addScope(scopeCamera)

                // The camera scope's result is reported whether it was granted or denied.
                scopeManager.requestScope(host, request) { authAllow ->
                    scopeManager.authResultCallback(scopeCamera.scope, authAllow)
                    if (authAllow) {
                        takePhoto(param, callback)
                    } else {
                        callback.onFail(apiFail(cName, "camera unauthorized, auth deny"))
                    }
                }
            }
            "startRecord" -> {
                val request = ScopeRequest()
                request.addScope(scopeCamera)
                request.addScope(scopeRecord)

                // On allow, startRecord reports the auth result itself, after runtime permissions
                // are granted. On deny, the camera scope is checked before the record scope, so
                // only the first missing scope is reported.
                scopeManager.requestScope(host, request) { authAllow ->
                    if (authAllow) {
                        startRecord(cName, param, scopeManager, request, callback)
                    } else {
                        if (scopeManager.isAllowed(scopeCamera).not()) {
                            scopeManager.authResultCallback(scopeCamera.scope, false)
                            val errMsg = "camera unauthorized, auth deny"
                            callback.onFail(apiFail(cName, errMsg))
                        } else if (scopeManager.isAllowed(scopeRecord).not()) {
                            scopeManager.authResultCallback(scopeRecord.scope, false)
                            val errMsg = "microphone unauthorized, auth deny"
                            callback.onFail(apiFail(cName, errMsg))
                        }
                    }
                }
            }
            "stopRecord" -> {
                val request = ScopeRequest()
                request.addScope(scopeCamera)

                // Unlike takePhoto, a granted scope here is not reported to authResultCallback;
                // only a denial is.
                scopeManager.requestScope(host, request) { authAllow ->
                    if (authAllow) {
                        stopRecord(param, callback)
                    } else {
                        scopeManager.authResultCallback(scopeCamera.scope, false)
                        callback.onFail(apiFail(cName, "camera unauthorized, auth deny"))
                    }
                }
            }
            "cameraFrameListenerStart" -> {
                val request = ScopeRequest()
                request.addScope(scopeCamera)

                scopeManager.requestScope(host, request) { authAllow ->
                    scopeManager.authResultCallback(scopeCamera.scope, authAllow)

                    if (authAllow) {
                        startFrameListener(param, callback)
                    } else {
                        callback.onFail(apiFail(cName, "camera unauthorized, auth deny"))
                    }
                }
            }
            "cameraFrameListenerStop" -> {
                // Stopping the frame stream needs no scope check.
                stopFrameListener(param, callback)
            }
            "removeCamera" -> {
                val webviewId = param.optInt("webviewId")
                // A missing page or layout gives null, which is treated like false. Both outcomes
                // are sent through onSuccess, with only errMsg telling them apart.
                val result = host.getCurrentPage()?.pageCore?.cameraLayout?.removeCamera(webviewId)
                if (result == true) {
                    callback.onSuccess(JSONObject().apply { put("errMsg", "removeCamera:ok") })
                } else {
                    callback.onSuccess(JSONObject().apply { put("errMsg", "removeCamera:fail") })
                }
            }
            "cameraFrameListenerRemove" -> {
                removeFrameListener(param, callback)
            }
            "setZoom" -> {
                setZoom(param, callback)
            }
            else -> {
                // Unknown actions are only logged; the callback is never called.
                FLog.d("CameraModule", "invoke event=$event param=$param")
            }
        }
    }

    private fun startFrameListener(param: JSONObject, callback: ICallback?) {
        // A second start while the recorder is running fails rather than restarting it.
        if (frameListener.running) {
            callback?.onFail()
        } else {
            // Throws if webviewId is missing
            param.getInt("webviewId")
            // The preview callback is attached only to whichever player is on top now. A player
            // added later gets no frames.
            frameListener.start()
            cameraManager.getTopPlayer()?.setPreviewCallback(onFrameCallback)
            callback?.onSuccess(apiOk("startCameraFrameListener"))
        }
    }

    private fun stopFrameListener(param: JSONObject, callback: ICallback?) {
        // Throws if webviewId is missing
        param.getInt("webviewId")
        // The callback is removed before the recorder stops, so no frame reaches addFrame after
        // stop. Stopping succeeds even if nothing was running.
        cameraManager.getTopPlayer()?.removePreviewCallback(onFrameCallback)
        frameListener.stop()
        callback?.onSuccess(apiOk("stopCameraFrameListener"))
    }

    private fun removeFrameListener(param: JSONObject, callback: ICallback?) {
        // Hands the caller's callback to frameListener.takeNextFrame; param is not read.
        frameListener.takeNextFrame(callback)
    }

    private fun takePhoto(param: JSONObject, callback: ICallback?) {
        // Checks run in this order: a player exists, the CAMERA permission is held, then the top
        // player is not in scan-code mode.
        if (cameraManager.hasPlayers().not()) {
            callback?.onFail()
            return
        }
        if (!isPermissionGranted(context, Manifest.permission.CAMERA)) {
            callback?.onFail()
            return
        }

        val it = cameraManager.getTopPlayer()

        if (it?.getStatus()?.isScanCodeMode == true) {
            callback?.onFail(apiFail("takePhoto", "Not allow to invoke takePhoto in 'scanCode' mode"))
            return
        }

        val data = param.optJSONObject("data")
        // A missing "data" object or "quality" field falls back to the default quality below.
        val quality = data?.optString("quality")

        // The directory is resolved now, on the calling thread, before the asynchronous
        // screenshot.
        val dir = tempDirProvider.getDirForWrite()
        cameraManager.getTopPlayer()?.takeScreenshot(object : CameraController.ResultCallback<Bitmap> {
            override fun onSuccess(bitmap: Bitmap) {
                val file = File(dir, "tmp_${System.currentTimeMillis()}.jpg")
                val fos = FileOutputStream(file)
                // For example, "high" gives JPEG quality 80, while a missing or unknown value such
                // as "normal" gives 40.
                val compressQuality = when (quality) {
                    "original" -> 100
                    "high" -> 80
                    "low" -> 20
                    else -> 40
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, fos)
                fos.flush()
                fos.close()
                "finfile://${file.name}".let { tempImagePath ->
                    mainHandler.post {
                        callback?.onSuccess(JSONObject().apply {
                            put("errMsg", "takePhoto:ok")
                            put("tempImagePath", tempImagePath)
                        })
                    }
                }
            }

            override fun onError(e: Throwable) {
                // Unlike success, this failure is not posted through mainHandler.
                callback?.onFail()
            }
        })
    }

    private fun startRecord(
        event: String,
        param: JSONObject,
        scopeManager: AppletScopeManager,
        request: ScopeRequest,
        callback: ICallback?
    ) {
        if (cameraManager.hasPlayers().not()) {
            FLog.d(TAG, "startRecord fail(No working camera)")
            callback?.onFail()
            return
        }

        val it = cameraManager.getTopPlayer()
        if (it?.getStatus()?.isScanCodeMode == true) {
            callback?.onFail(apiFail(event, "Not allow to invoke startRecord in 'scanCode' mode"))
            return
        }

        val controller = cameraManager.getTopPlayer()
        // isReady() being true is taken to mean a recording is already running.
        if (controller?.isReady() == true) {
            FLog.d(TAG, "startRecord fail(Already recording)")
            callback?.fail("is recording")
        } else {
            (context as Activity).checkPermissions(
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                onGranted = {
                    val firstScope = request.requestScopeList.first()
                    scopeManager.authResultCallback(firstScope.scope, true)

                    val fileDir = tempDirProvider.getDirForWrite()
                    val file = File(fileDir, "${System.currentTimeMillis()}.mp4")
                    cameraManager.getTopPlayer()?.saveImage(file, param)
                    callback?.onSuccess(JSONObject().apply {
                        put("errMsg", "startRecord:ok")
                    })
                },
                onDenied = { callback?.onFail() },
                onDisableAuthorized = { callback?.onFail() }
            )
        }
    }

    private fun stopRecord(param: JSONObject, callback: ICallback?) {
        if (cameraManager.hasPlayers().not()) {
            FLog.d(TAG, "stopRecord fail(No working camera)")
            callback?.onFail()
            return
        }

        val it = cameraManager.getTopPlayer()
        if (it?.getStatus()?.isScanCodeMode == true) {
            FLog.d(TAG, "stopRecord fail(ScanMode)")
            callback?.onFail(apiFail("cameraContextInvoke", "Not allow to invoke stopRecord in 'scanCode' mode"))
            return
        }

        val controller = cameraManager.getTopPlayer()
        // isNotTrue treats a null controller the same as false, so no top player means "is not
        // recording".
        if ((controller?.isReady()).isNotTrue) {
            FLog.d(TAG, "stopRecord fail(Not recording)")
            callback?.fail("is not recording")
        } else {
            // Missing "data", a missing "compressed" key or a non-boolean value all give false, so
            // the video is not compressed.
            val compressed = try {
                param.getJSONObject("data").getBoolean("compressed")
            } catch (e: Throwable) {
                false
            }

            // Writes a thumbnail next to the video, renames the video and reports both paths
            fun onRecordFinished(file: File) {
                // A missing file ends the flow silently, with no callback.
                if (!file.exists()) {
                    return
                }
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(file.absolutePath)
                // The frame at time 0 becomes the thumbnail. If none can be read, tempThumbPath is
                // left out of the result.
                val frame = retriever.getFrameAtTime(0L)
                val thumbPath = if (frame != null) {
                    // For example, a recording "123.mp4" compressed to "cps-123.mp4" gives
                    // thumbnail "tmp_thumb_cps-123.jpg" and video "tmp_cps-123.mp4".
                    val thumbFile = File(file.parentFile, "tmp_thumb_" + file.name.replace(".mp4", ".jpg"))
                    val fos = FileOutputStream(thumbFile)
                    frame.compress(Bitmap.CompressFormat.JPEG, 75, fos)
                    fos.flush()
                    fos.close()
                    frame.recycle()
                    "finfile://${thumbFile.name}"
                } else {
                    null
                }
                retriever.release()
                val videoFile = File(file.parentFile, "tmp_${file.name}")
                // The reported path is built from the new name.
                file.renameTo(videoFile)
                val videoPath = "finfile://${videoFile.name}"
                mainHandler.post {
                    callback?.onSuccess(JSONObject().apply {
                        put("errMsg", "stopRecord:ok")
                        if (thumbPath != null) {
                            put("tempThumbPath", thumbPath)
                        }
                        put("tempVideoPath", videoPath)
                    })
                }
            }

            // The finished recording is delivered through this callback on the top player.
            cameraManager.getTopPlayer()?.setPhotoCallback(object : CameraController.ResultCallback<File> {
                override fun onSuccess(file: File) {
                    // An empty file is reported as a recording that was too short.
                    if (file.isEmptyFile()) {
                        mainHandler.post {
                            callback?.onFail(apiFail("stopRecord", "record time too short"))
                        }
                        return
                    }
                    if (compressed) {
                        // The compressed copy sits next to the original with a "cps-" prefix.
                        // onComplete deletes the original.
                        val compressedFile = File(file.parentFile, "cps-${file.name}")
                        pendingTask = VideoCompressor.compress(
                            context,
                            CompressConfig.create(file.absolutePath, compressedFile.absolutePath)
                        ).onSuccess {
                            onRecordFinished(compressedFile)
                        }.onError {
                            callback?.onFail()
                        }.onCancel {
                            // Both onError and onCancel fail the callback. Only onCancel and
                            // onComplete clear pendingTask.
                            callback?.onFail()
                            pendingTask = null
                        }.onComplete {
                            file.delete()
                            pendingTask = null
                        }.start()
                    } else {
                        onRecordFinished(file)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    val msg = e.message
                    mainHandler.post {
                        // The controller's "Not recording" message is turned into the same "too
                        // short" failure as an empty file.
                        if (msg != null && msg == "Not recording") {
                            callback?.fail("record time too short")
                        } else {
                            callback?.onFail()
                        }
                    }
                }
            })
        }
    }

    private fun setZoom(param: JSONObject, callback: ICallback?) {
        // The result's api name comes from the "event" field in param, not from the invoke event.
        val event = param.optString("event") ?: ""
        val isEnable = cameraManager.hasPlayers()

        if (!isEnable) {
            // The log text says startRecord even though this is setZoom.
            FLog.d(TAG, "startRecord fail(No working camera)")
            callback?.onFail()
            return
        }

        val data = param.optJSONObject("data")
        // Zoom defaults to 1.0 and is raised to at least 1.0. For example, 0.5 becomes 1.0 and 2.5
        // stays 2.5; no upper bound is applied here.
        val zoom = (data?.optDouble("zoom", 1.0)?.toFloat()).orDefault(1.0f)
            .coerceAtLeast(1.0f)

        askForPermissions(context as Activity, Manifest.permission.CAMERA)
            .onGranted {
                val controller = cameraManager.getTopPlayer()
                val zoomLevel = controller?.setZoom(zoom)
                // The level reported is whatever controller.setZoom returns. If no player is on
                // top when permission is granted, it is null.
                callback?.onSuccess(apiOk(event).put("zoom", zoomLevel))
            }
            .onDenied { callback?.onFail() }
            .onDisallowByApplet { callback?.onFail() }
            .go()
    }

    companion object {
        private const val TAG = "CameraModule"
    }
}
