/*
 * Presents a SurfaceView as a camera preview target and ties a lazily built camera to the surface,
 * page and window lifecycles. Creating the surface opens the camera with settings taken from
 * CameraParams, and each status change is passed to the registered CameraStateCallback. Surface
 * destruction and page hiding pause the camera, and showing the page resumes it only if it is
 * paused. Attaching to the window registers the camera with the shared PlayerManager. Detaching
 * unhooks the page listener, stops the camera and unregisters it.
 */
package com.syvonix.lib.applet.camera.realistic

import android.annotation.SuppressLint
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.camera3.PlayerManager
import com.syvonix.lib.applet.camera3.PreviewSurface
import com.syvonix.lib.applet.model.CameraParams
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.page.PageDisplayListener
import com.syvonix.lib.applet.scan.camera.CameraController
import com.syvonix.lib.applet.utils.Size2

@SuppressLint("ViewConstructor")
internal class CameraView(
    private val host: PageCore,
    private val params: CameraParams,
): SurfaceView(host.context), PreviewSurface {

    private val cameraManagerDelegate = lazy { PlayerManager.getInstance(host.host) }
    /**
     * The camera is built on first access, which happens in onAttachedToWindow or surfaceCreated,
     * whichever runs first. The extras carry the camera, webview and page core ids.
     */
    private val cameraDelegate = lazy {
        RealisticCamera1(context, this).apply {
            putExtra(R.id.fin_applet_camera_id, params.cameraId)
            putExtra(R.id.fin_applet_camera_webview_id, params.webviewId)
            putExtra(R.id.fin_applet_camera_page_core_id, host.getPageCoreId())
        }
    }
    private val pageDisplayListenerDelegate = lazy {
        object : PageDisplayListener {
            override fun onPageHide(dispatchId: String) {
                super.onPageHide(dispatchId)
                camera.pause()
            }

            override fun onPageShow(dispatchId: String) {
                super.onPageShow(dispatchId)
                // The check means a show event for a page whose camera is already running does
                // nothing.
                if (camera.isPaused()) {
                    camera.resume()
                }
            }
        }
    }
    private val cameraManager by cameraManagerDelegate
    private val camera by cameraDelegate
    private val onPageDisplayListener by pageDisplayListenerDelegate

    init {
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                val status = CameraController.CameraStatus(
                    params.resolutionCompat,
                    params.mode,
                    params.flash,
                    params.frameSize
                )
                // Any devicePosition other than exactly "front" selects the back camera.
                val cameraId = if (params.devicePosition == "front")
                    camera.getFrameProvider().facingFront
                else
                    camera.getFrameProvider().facingBack
                camera.open(cameraId, status, object : CameraController.CameraStatusListener {
                    override fun onStatusChanged(status: CameraController.CameraStatus) {
                        // The status passed on is the one reported by the camera, which may differ
                        // from the requested settings built above.
                        stateCallback?.onCameraReady(camera, status)
                    }
                })
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                camera.pause()
            }
        })

        // Reading the lazy listener here creates it during construction, so the instance removed
        // in onDetachedFromWindow is the same one added here.
        host.addPageDisplayListener(onPageDisplayListener)
    }

    /**
     * The field is declared after init, so this null assignment runs after the init block. The
     * surface callback reads it only later, when it fires, so a callback passed to
     * setStateCallback is still seen.
     */
    private var stateCallback: CameraStateCallback? = null

    fun setStateCallback(callback: CameraStateCallback) {
        stateCallback = callback
    }

    override fun getSurface(): Surface {
        return holder.surface
    }

    override fun getSize(): Size2 {
        return Size2(width, height)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        cameraManager.onPlayerAdded(camera)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        host.removePageDisplayListener(onPageDisplayListener)
        camera.stop()
        cameraManager.onPlayerRemoved(camera)
    }

    interface CameraStateCallback {
        fun onCameraReady(camera: CameraController<*>, status: CameraController.CameraStatus)
    }
}
