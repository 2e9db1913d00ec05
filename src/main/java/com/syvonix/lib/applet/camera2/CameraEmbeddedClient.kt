/*
 * Embeds a camera preview in a page widget and opens it once the drawing surface, a non-empty rect
 * and the camera grants are all in place. The client implements PreviewSurface, so the camera
 * reads its size and surface back from this object. Either onRectChanged or onSurfaceCreated can
 * arrive first; each records its part and calls requestCameraScope, which goes ahead only when
 * both parts are present. That method asks for the camera scope on the main thread, then checks
 * the runtime CAMERA permission, then calls initCamera. Every outcome is published to the page as
 * a callback event keyed by the camera id. Page hide and show pause and resume the camera, and
 * onDestroy stops it and removes it from the shared PlayerManager.
 */
package com.syvonix.lib.applet.camera2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.Surface
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.camera3.PlayerManager
import com.syvonix.lib.applet.camera3.PreviewSurface
import com.syvonix.lib.applet.scan.camera.CameraController
import com.syvonix.lib.applet.camera.realistic.RealisticCamera1
import com.syvonix.lib.applet.model.CameraParams
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.toPx
import com.syvonix.lib.applet.modules.permission.checkPermissions
import com.syvonix.lib.applet.page.PageDisplayListener
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.embedded.EmbeddedClient
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.syvonix.lib.applet.utils.MainThreadHandler
import com.syvonix.lib.applet.utils.Size2
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import org.json.JSONObject

class CameraEmbeddedClient(
        pageCore: PageCore,
        initParams: Map<String, String?>,
        widget: IEmbeddedWidget
) : EmbeddedClient(pageCore, initParams, widget), PreviewSurface {

    /**
     * Shared player registry for the host; CameraUpdateHandler reaches the same registry to change
     * the camera's settings later.
     */
    private val cameraManager: PlayerManager by lazy {
        PlayerManager.getInstance(pageCore.host)
    }

    /**
     * Parsed on first use from the JSON held under the "data" init entry.
     */
    private val cameraParams: CameraParams by lazy {
        gSon.fromJson(initParams["data"], CameraParams::class.java)
    }

    private val hostContext: Context
        get() = pageCore.context
    /**
     * Filled by onSurfaceCreated; getSurface force-unwraps it, so it must be set before the camera
     * asks for it.
     */
    private var surface: Surface? = null
    private var scopeRequested = false
    /**
     * Set once camera.open has been called; onDestroy and onRectChanged use it to tell whether the
     * camera is live.
     */
    private var cameraStarted = false
    /**
     * Makes the init-time hide setting apply only on the first status callback, even though the
     * status can change again later.
     */
    private var initialHideApplied = false

    override fun getSize(): Size2 {
        return Size2(currentSize.width(), currentSize.height())
    }

    /**
     * Throws if it is called before a non-null surface has arrived.
     */
    override fun getSurface(): Surface {
        return surface!!
    }

    /**
     * Last applied rect in pixels; newRect is a scratch rect that is compared against it.
     */
    private val currentSize = android.graphics.Rect()
    private val newRect = android.graphics.Rect()

    private val camera: RealisticCamera1 by lazy {
        RealisticCamera1(hostContext, this).also {
            it.putExtra(R.id.fin_applet_camera_id, cameraParams.cameraId)
            it.putExtra(R.id.fin_applet_camera_webview_id, cameraParams.webviewId)
            it.putExtra(R.id.fin_applet_camera_page_core_id, pageCore.getPageCoreId())
        }
    }

    /**
     * Called from the permission-granted callback, which can run after the client has been
     * destroyed.
     */
    private fun initCamera() {
        if (destroyed) {
            return
        }
        // Any value other than "front", including null, selects the back camera.
        val initialFacing = if (cameraParams.devicePosition == "front") {
                camera.getFrameProvider().facingFront
            } else {
                camera.getFrameProvider().facingBack
            }
        val cameraStatus = CameraController.CameraStatus(
            cameraParams.resolutionCompat, cameraParams.mode,
            cameraParams.flash, cameraParams.frameSize)
        // Registered before open, so the manager already holds this player when the status
        // callback calls setHidden and getTopPlayer.
        cameraManager.onPlayerAdded(camera)
        camera.open(initialFacing, cameraStatus, object : CameraController.CameraStatusListener {
            override fun onStatusChanged(cameraStatus: CameraController.CameraStatus) {
                val params = JSONObject()
                params.put("errMsg", "insertCamera:ok")
                // The reported maxZoom is the status's frameRatio.
                params.put("maxZoom", cameraStatus.frameRatio)
                pageCore.publish(EmbeddedManager.buildCallbackEvent(cameraParams.cameraId.orEmpty()), params.toString())
                if (cameraStatus.isScanCodeMode) {
                    camera.setResultListener(ScanCodeHandler(pageCore))
                }
                if (!initialHideApplied) {
                    initialHideApplied = true
                    cameraManager.setHidden(cameraParams.webviewId, cameraParams.hide)
                    if (cameraParams.hide) {
                        cameraManager.getTopPlayer()?.pause()
                    }
                }
            }
        })
        // Set right after open returns, without waiting for the first status callback.
        cameraStarted = true
    }

    override fun onDestroy() {
        super.onDestroy()
        pageCore.removePageDisplayListener(onPageCoreDisplayListener)
        // Guarded so that a camera that was never opened is neither stopped nor built by the lazy
        // getter.
        if (cameraStarted) {
            camera.stop()
            cameraManager.onPlayerRemoved(camera)
        }
    }

    private val onPageCoreDisplayListener by lazy {
        object : PageDisplayListener {
            override fun onPageHide(dispatchId: String) {
                super.onPageHide(dispatchId)
                camera.pause()
            }

            override fun onPageShow(dispatchId: String) {
                super.onPageShow(dispatchId)
                if (camera.isPaused()) {
                    camera.resume()
                }
            }
        }
    }

    /**
     * Registered at construction and removed in onDestroy.
     */
    init {
        pageCore.addPageDisplayListener(onPageCoreDisplayListener)
    }

    /**
     * Edges are converted to pixels with toPx before they are compared or stored.
     */
    override fun onRectChanged(rect: android.graphics.Rect?) {
        super.onRectChanged(rect)
        rect?.let {
            newRect.set(
                it.left.toPx(hostContext),
                it.top.toPx(hostContext),
                it.right.toPx(hostContext),
                it.bottom.toPx(hostContext)
            )
            // Once started, only a change in size matters. For example, moving from (0,0,300,200)
            // to (10,10,310,210) keeps 300×200, so nothing happens.
            if (cameraStarted) {
                if (newRect.width() != currentSize.width() || newRect.height() != currentSize.height()) {
                    currentSize.set(newRect)
                    if (camera.isStopped()) {
                        camera.start()
                    }
                }
            } else {
                // Before the start, the size is only recorded, and the scope request fires only if
                // the surface is already known.
                currentSize.set(newRect)
                requestCameraScope()
            }
        }
    }

    override fun onSurfaceCreated(surface: Surface?) {
        super.onSurfaceCreated(surface)
        // A null surface is ignored, so the request keeps waiting.
        surface?.let {
            this.surface = it
            requestCameraScope()
        }
    }

    private fun requestCameraScope() {
        // Guards against asking twice; the flag is set before posting, so only one call posts.
        if (surface == null || currentSize.isEmpty || scopeRequested) {
            return
        }
        scopeRequested = true
        MainThreadHandler.get().post {
            val host = pageCore.host
            val manager = AppletScopeManager(hostContext, host.appId)
            val request = ScopeRequest()
            request.addScope("scope.camera")
            // If the flag is false, the permission check is skipped and the call fails with "auth
            // deny"; if it is true, hostContext is cast to Activity, which throws for any other
            // context.
            manager.requestScope(host, request) { first ->
                        if (first) (hostContext as Activity).checkPermissions(
                                Array(1) { Manifest.permission.CAMERA },
                                {
                                    // The scope success is reported first, then the camera opens.
                                    manager.authResultCallback("scope.camera", true)
                                    initCamera()
                                },
                                { _ ->
                                    manager.authResultCallback("scope.camera", false)
                                    // The second callback reports "unauthorized" and the third
                                    // reports "unauthorized disableauthorized"; neither opens the
                                    // camera.
                                    val retObj = JSONObject()
                                    retObj.put("errMsg", "insertCamera:fail unauthorized")
                                    pageCore.publish(EmbeddedManager.buildCallbackEvent(cameraParams.cameraId.orEmpty()), retObj.toString())
                                },
                                {
                                    manager.authResultCallback("scope.camera", false)
                                    val retObj = JSONObject()
                                    retObj.put("errMsg", "insertCamera:fail unauthorized disableauthorized")
                                    pageCore.publish(EmbeddedManager.buildCallbackEvent(cameraParams.cameraId.orEmpty()), retObj.toString())
                                }
                        ) else {
                            manager.authResultCallback("scope.camera", false)
                            val retObj = JSONObject()
                            retObj.put("errMsg", "insertCamera:fail auth deny")
                            pageCore.publish(EmbeddedManager.buildCallbackEvent(cameraParams.cameraId.orEmpty()), retObj.toString())
                        }
                    }
        }
    }

    fun getClientId(): String {
        // Reading camera here builds it through the lazy getter if it does not exist yet.
        return camera.getCameraId().toString()
    }
}
