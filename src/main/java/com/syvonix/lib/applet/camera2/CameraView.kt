/*
 * Shows a camera preview inside a container, driven by JSON parameter strings. openCamera asks for
 * the camera scope and then the Android CAMERA permission before insertCamera parses the
 * parameters, stores the raw JSON as the PlayerManager payload for its webviewId, and adds a
 * FrameLayout that wraps the preview. The preview's state callback reports readiness and removes
 * hidden previews again. updateCamera merges new parameters into the stored payload and then
 * removes the preview, reopens it, or moves it, depending on how the hide flag changes. attach
 * must run first, because every lazy helper reads pageCore.
 */
package com.syvonix.lib.applet.camera2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.camera3.PlayerManager
import com.syvonix.lib.applet.scan.camera.CameraController
import com.syvonix.lib.applet.camera.realistic.CameraView as CameraPreview
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.model.CameraParams
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.ext.toPx
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.checkPermissions
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.utils.MainThreadHandler
import com.syvonix.lib.applet.widget.ContainerLayout
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Container for at most one tracked preview at a time: camera1, frameLayout and webviewId are
 * overwritten on each insertCamera.
 */
internal class CameraView constructor(context: Context) : ContainerLayout(context) {

    companion object {
        private val TAG = CameraView::class.java.simpleName
    }

    /**
     * Assigned by attach; cameraCommander and cameraManager read it lazily, so using either before
     * attach throws.
     */
    lateinit var pageCore: PageCore

    /**
     * Assigned only in insertCamera; removeCamera reads it and frameLayout, so it needs an earlier
     * successful insert.
     */
    private lateinit var camera1: CameraPreview

    private lateinit var frameLayout: FrameLayout

    /**
     * Stays -1 until insertCamera copies it from the parsed parameters; removeCamera only acts
     * when the id it is given matches.
     */
    var webviewId: Int = -1

    /**
     * Pending request id: set by openCamera and updateCamera, cleared on a matching ready callback
     * or when cameraCommander handles an update, and failed with "action fail" on detach.
     */
    var callbackId: String? = null

    /**
     * The config argument is not used.
     */
    fun attach(pageCore: PageCore, config: AppConfig) {
        this.pageCore = pageCore
    }

    private val cameraCommander: CameraUpdateHandler by lazy { CameraUpdateHandler(pageCore) }

    private val cameraManager: PlayerManager by lazy {
        PlayerManager.getInstance(pageCore.host)
    }

    private val gSon: Gson by lazy {
        Gson()
    }

    /**
     * A parse failure reports "$cname:fail" and returns before any view or payload is touched.
     */
    fun insertCamera(params: String?, callbackId: String?, cname: String = "insertCamera") {
        val cameraParams = try {
            gSon.fromJson(params, CameraParams::class.java)
        } catch (t: Throwable) {
            t.printStackTrace()
            cameraCommander.invokeCallback(callbackId, "$cname:fail")
            return
        }
        // This payload is what mergeParams and updateCameraPosition later read as the previous
        // state.
        cameraManager.putPayload(cameraParams.webviewId, JSONObject(params!!))
        // A hidden camera still gets a real 1x1 view placed at -1,-1, so the preview can start
        // off-screen.
        val lp = if (cameraParams.hide) {
            val lp: MarginLayoutParams
            lp = MarginLayoutParams(1, 1)
            lp.leftMargin = -1
            lp.topMargin = -1
            lp
        } else {
            // Each size is truncated to Int before px conversion, so 120.7 becomes 120 first; a
            // missing value gives 0.
            val lp = MarginLayoutParams(cameraParams.position.width?.toInt()?.toPx(context) ?: 0,
                cameraParams.position.height?.toInt()?.toPx(context) ?: 0
            )
            lp.leftMargin = cameraParams.position.left?.toInt()?.toPx(context) ?: 0
            lp.topMargin = cameraParams.position.top?.toInt()?.toPx(context) ?: 0
            lp
        }

        frameLayout = FrameLayout(context).apply {
            tag = cameraParams.cameraId
            setTag(R.id.fin_applet_camera_direct_parent, true)

            // A hidden scanner is forced to flash "off" before the preview is built from these
            // parameters.
            if (cameraParams.hide && cameraParams.isScanCodeMode) {
                cameraParams.flash = "off"
            }
            // Locks on the preview class, so preview construction never runs in two CameraView
            // instances at the same time.
            synchronized(CameraPreview::class.java) {
                camera1 = CameraPreview(pageCore, cameraParams).apply {
                    setBackgroundColor(0x00000000)
                    tag = cameraParams.cameraId
                    setStateCallback(CameraStateCallback(this, this@CameraView, cameraParams, callbackId, cname))
                }
            }
            // Pauses or resumes whatever player the manager reports as top, which may not be this
            // preview.
            applyHidden(cameraParams.hide)
            cameraManager.setHidden(cameraParams.webviewId, cameraParams.hide)
            addView(camera1, -1, -1)
        }
        addView(frameLayout, lp)

        webviewId = cameraParams.webviewId
    }

    /**
     * Bound to one insert request; it keeps that request's callbackId and cname to answer it once
     * the camera is ready.
     */
    class CameraStateCallback(
        private val preview: CameraPreview,
        private val view: CameraView,
        private val params: CameraParams,
        private val callbackId: String?,
        private val cname: String
    ) : CameraPreview.CameraStateCallback {
        override fun onCameraReady(camera: CameraController<*>, status: CameraController.CameraStatus) {
            // Success carries status.frameRatio under the "maxZoom" key.
            view.cameraCommander.invokeCallback(callbackId, cname + ":ok") {
                it.put("maxZoom", status.frameRatio)
            }
            // Only clears the pending id if it is still this request's, so a newer request's id
            // survives for the detach failure.
            if (view.callbackId == callbackId) {
                view.callbackId = null
            }
            if (camera.isScanning()) {
                camera.setResultListener(ScanCodeHandler(view.pageCore))
            }
            // A hidden preview is reported ready first and then removed 50 ms later; the frame
            // itself stays in the container.
            if (params.hide) {
                preview.postDelayed({
                    view.removeCamera(params.webviewId)
                }, 50L)
            }
        }
    }

    /**
     * Removes only the preview from frameLayout and returns false for a webviewId other than the
     * last inserted one.
     */
    fun removeCamera(webviewId: Int): Boolean {
        return if (this.webviewId == webviewId) {
            frameLayout.removeView(camera1)
            true
        } else {
            false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        callbackId?.let {
            cameraCommander.invokeCallback(it, "action fail")
        }
    }

    /**
     * Only the pause/resume call depends on hidden; the layout is decided in insertCamera.
     */
    fun applyHidden(hidden: Boolean) {
        if (hidden) {
            cameraManager.getTopPlayer()?.pause()
        } else {
            cameraManager.getTopPlayer()?.resume()
        }
    }

    /**
     * A null params stores the callbackId but does nothing else. Each denial path reports its own
     * fail message and records the negative scope result.
     */
    fun openCamera(params: String?, callbackId: String?, cname: String = "insertCamera") {
        FLog.d(TAG, "openCamera params=$params")
        this.callbackId = callbackId

        params?.let { paramsJsonString ->
            val host = pageCore.host
            val appid = host.appId
            // A new scope manager is built for each call, scoped to the host's appId.
            val appletScopeManager = AppletScopeManager(context, appid)
            appletScopeManager.requestScope(host, ScopeRequest().apply {
                addScope("scope.camera")
            }) { isAuth ->
                if (isAuth) {
                    (context as Activity).checkPermissions(arrayOf(Manifest.permission.CAMERA), {
                        appletScopeManager.authResultCallback("scope.camera", true)
                        insertCamera(paramsJsonString, callbackId, cname)
                    }, onDisableAuthorized = {
                        appletScopeManager.authResultCallback("scope.camera", false)
                        cameraCommander.invokeCallback(callbackId, "$cname:fail unauthorized disableauthorized")
                    }, onDenied = {
                        appletScopeManager.authResultCallback("scope.camera", false)
                        cameraCommander.invokeCallback(callbackId, "$cname:fail unauthorized")
                    })
                } else {
                    appletScopeManager.authResultCallback("scope.camera", false)
                    cameraCommander.invokeCallback(callbackId, "$cname:fail auth deny")
                }
            }
        }
    }

    data class MergeResult(
        val update: Boolean,
        val oldHidden: Boolean,
        val newHidden: Boolean
    )
    /**
     * Compares each incoming key except "cname" with the stored payload and writes changed values
     * into it. "position" is skipped when the result is hidden. For example, old hide=false and
     * incoming {webviewId:1, hide:true, position:{...}} gives update=true, oldHidden=false,
     * newHidden=true. With no payload, any other non-null key still sets update.
     */
    fun mergeParams(params: JSONObject): MergeResult {
        var update = false
        val oldParams = cameraManager.getPayload(params.optInt("webviewId", 0))
        val oldHidden = oldParams?.optBoolean("hide") ?: false
        /**
         * A missing "hide" keeps the old value, so an update without it never changes visibility.
         */
        val newHidden = params.optBoolean("hide", oldHidden)
        params.keys().forEach {
            if (it == "cname") return@forEach
            if (it == "position" && newHidden) return@forEach
            val newObj = params.opt(it)
            val oldObj = oldParams?.opt(it)
            if (newObj != null && newObj != oldObj) {
                oldParams?.put(it, newObj)
                update = true
            }
        }
        return MergeResult(update, oldHidden, newHidden)
    }

    /**
     * Invalid JSON throws here, before cameraCommander gets the request. If cameraCommander
     * reports it handled the update, nothing else runs.
     */
    fun updateCamera( paramsJsonString: String?, callbackId: String?) {
        FLog.d(TAG, "updateCamera params=$paramsJsonString")
        this.callbackId = callbackId

        paramsJsonString?.run {
            val params = JSONObject(this)
            if (cameraCommander.updateCamera(this, callbackId)) {
                this@CameraView.callbackId = null
                return
            }
            val cname = params.optString("cname")
            // Only cname "updateCamera" reaches the position logic; any other value fails the
            // callback.
            when (cname) {
                "updateCamera" -> {
                    updateCameraPosition(params, callbackId)
                }
                else -> {
                    FLog.w(TAG, "updateCamera unknown cname:$cname")
                    cameraCommander.invokeCallback(callbackId, "updateCamera:fail - unknown cname:$cname")
                }
            }
        }
    }

    fun updateCameraPosition(params: JSONObject, callbackId: String?): Boolean {
        // The old position is read before mergeParams, which may overwrite it in the payload.
        val oldParams = cameraManager.getPayload(params.optInt("webviewId"))
        val oldPosition = oldParams?.optJSONObject("position")
        val mergeResult = mergeParams(params)
        if (!mergeResult.update) {
            return false
        }
        // Shown to hidden: hidden is marked using this view's webviewId, but the preview is
        // removed using the incoming id.
        if (!mergeResult.oldHidden && mergeResult.newHidden) {
            cameraManager.setHidden(webviewId, true)
            removeCamera(params.optInt("webviewId"))
        } else if ((mergeResult.oldHidden) && (!mergeResult.newHidden)) {
            // 由隐藏变为显示时，重新openCamera
            cameraManager.setHidden(webviewId, false)
            // Reopening goes through the full scope and permission flow again, with cname
            // "updateCamera".
            openCamera(oldParams?.toString() ?: "", callbackId,"updateCamera")
        } else if (!mergeResult.oldHidden) {
            // setHidden为false，或者setHidden为undefined且原来的hidden为false时：update模式
            val position = params.optJSONObject("position")
            position?.let {
                val left = it.optDouble("left").orZero()
                val top = it.optDouble("top").orZero()
                val width = it.optDouble("width").orZero()
                val height = it.optDouble("height").orZero()

                // These stay raw: a missing old field is NaN, and NaN never equals the new value,
                // so the check below sees a change.
                val oldLeft = oldPosition?.optDouble("left")
                val oldTop = oldPosition?.optDouble("top")
                val oldWidth = oldPosition?.optDouble("width")
                val oldHeight = oldPosition?.optDouble("height")

                if (oldPosition == null || left != oldLeft || top != oldTop || width != oldWidth || height != oldHeight) {
                    // Layout changes are posted to the main thread. If the frame's params are not
                    // FrameLayout.LayoutParams, only requestLayout runs.
                    MainThreadHandler.getInstance().post {
                        (frameLayout.layoutParams as? FrameLayout.LayoutParams)?.let { cameraViewParams ->
                            cameraViewParams.width = width.toPx(context)
                            cameraViewParams.height = height.toPx(context)
                            cameraViewParams.leftMargin = left.toPx(context)
                            cameraViewParams.topMargin = top.toPx(context)
                        }
                        frameLayout.requestLayout()
                        // Posted a second time so it runs after the re-layout; the top player is
                        // restarted only if it was already started.
                        MainThreadHandler.getInstance().post {
                            // 如果已经启动
                            val camera = cameraManager.getTopPlayer()
                            if (camera?.isStarted() == true) {
                                cameraManager.getTopPlayer()?.start()
                            }
                        }
                    }
                }

            }
        }

        // True means the merge found a change, even if no branch above applied it.
        return true
    }
}
