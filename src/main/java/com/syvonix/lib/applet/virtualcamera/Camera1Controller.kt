/*
 * Drives a legacy android.hardware.Camera for a preview texture. configure stores the id and
 * listener, releases any open camera, then opens the new one. Opening lets the listener edit the
 * parameters, picks a focus mode, attaches the texture and sets the display orientation. It then
 * starts the preview and an auto-focus loop. setPreviewTexture must be called before configure or
 * resume, because the texture is only applied while opening. pause releases the camera, resume
 * reopens it with the stored id and listener, and release forgets both.
 */
package com.syvonix.lib.applet.virtualcamera

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.view.WindowManager

import com.syvonix.lib.applet.camera.computeDisplayOrientation
import com.syvonix.lib.applet.modules.log.FLog

/**
 * Camera1 controller
 */
class Camera1Controller(context: Context) : CameraControl<Int> {

    /**
     * Its rotation feeds computeDisplayOrientation each time a camera opens.
     */
    private val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

    private var camera: Camera? = null
    private var previewTexture: SurfaceTexture? = null
    private var displayOrientation = 0

    /**
     * The handler is bound to the constructing thread's Looper, so construction on a thread
     * without one fails at the !!. Auto-focus reposts run on that thread.
     */
    private val handler = Handler(Looper.myLooper()!!)
    private var configListener: OnConfigListener? = null
    private var paused = false

    val hasCamera: Boolean get() = camera != null

    /**
     * Auto focus task interval 1s
     */
    private val autoFocusRunnable: Runnable = object : Runnable {
        // This runnable and autoFocusCallback form a loop: each focus completion reposts this
        // after one second, until releaseCamera removes the pending post.
        override fun run() {
            if (hasCamera) {
                camera?.autoFocus(autoFocusCallback)
            }
        }
    }

    /**
     * Auto focus completion
     */
    private val autoFocusCallback = Camera.AutoFocusCallback { _, _ ->
        if (!hasCamera) {
            return@AutoFocusCallback
        }
        // The repost happens whether or not focusing succeeded.
        handler.postDelayed(autoFocusRunnable, 1000L)
    }

    /**
     * -1 means no camera is chosen; release resets to it.
     */
    private var cameraId = -1

    override val currentId: Int
        get() = cameraId

    /**
     * The camera list is read once, at construction.
     */
    private val cameraIds = findCameraIds()
    override val availableIds: CameraControl.AvailableCameraIds<Int>
        get() = cameraIds

    /**
     * 停止所有资源
     */
    fun pause() {
        if (hasCamera) {
            releaseCamera()
        }
        paused = true
    }

    /**
     * 重新启动
     */
    fun resume() {
        // This reuses the id and listener from the last configure. openCamera catches its own
        // failures, so paused becomes false even if opening failed.
        openCamera(cameraId, configListener)
        paused = false
    }

    /**
     * 释放所有动态资源
     */
    fun release() {
        releaseCamera()
        cameraId = -1
        configListener = null
    }

    fun isPaused(): Boolean {
        return paused
    }

    /**
     * Configure and open the camera with the given id
     *
     * @param id desired camera id
     * @param listener called with the camera parameters when the camera is opened
     */
    fun configure(id: Int, listener: Any?) {
        // The check accepts null, because the tested type is nullable.
        if (listener !is OnConfigListener?) {
            throw IllegalStateException("Only accept OnConfigListener as config parameter")
        }
        // The id is stored before opening, so a later resume retries the same id even when this
        // open fails.
        cameraId = id
        if (hasCamera) {
            releaseCamera()
        }
        openCamera(id, listener)
    }

    private fun findCameraIds(): CameraControl.AvailableCameraIds<Int> {
        val cameraInfo = Camera.CameraInfo()
        var firstBack = -1
        var firstFront = -1
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, cameraInfo)
            when (cameraInfo.facing) {
                // The facing values are CAMERA_FACING_BACK (0) and CAMERA_FACING_FRONT (1); later
                // cameras do not override earlier ones, so the first of each facing wins.
                0 -> if (firstBack < 0) firstBack = i
                1 -> if (firstFront < 0) firstFront = i
                else -> if (firstBack >= 0 && firstFront >= 0) break
            }
        }
        // A missing facing is reported as -1. For example, a device with one back camera at index
        // 0 gives front -1 and back 0.
        return CameraControl.AvailableCameraIds(firstFront, firstBack)
    }

    @Synchronized
    private fun releaseCamera() {
        try {
            // Stop polling auto focus
            handler.removeCallbacks(autoFocusRunnable)
            camera?.stopPreview()
            camera?.release()
        } catch (t: Throwable) {
            FLog.d("VirtualCamera1", "drawFrame e.message=${t.message}")
            t.printStackTrace()
        } finally {
            // The camera is cleared even when stopping or releasing throws, so hasCamera reads
            // false afterwards.
            camera = null
        }
    }

    /**
     * 缩放调焦
     * @param zoom 0 ~ max
     */
    fun setZoom(zoom: Int) {
        val cmr = camera ?: return
        // Preview is stopped around the change and always restarted. The smooth path does not
        // write the parameters, and the zoom value is not range-checked here.
        cmr.stopPreview()
        val params = cmr.parameters
        if (params.isSmoothZoomSupported) {
            cmr.startSmoothZoom(zoom)
        } else if (params.isZoomSupported) {
            params.zoom = zoom
            cmr.parameters = params
        }
        cmr.startPreview()
    }


    interface OnConfigListener {
        fun onConfigure(parameters: Camera.Parameters)
    }

    @Synchronized
    private fun openCamera(id: Int, listener: OnConfigListener?) {
        try {
            camera = Camera.open(id)
            val parameters = camera?.parameters
            if (parameters != null) {
                // The listener sees the parameters before the focus mode is picked, so any focus
                // mode it sets is overwritten.
                listener?.onConfigure(parameters)
                parameters.focusMode = pickFocusMode(parameters)
            }
            // Failures here are logged and the camera is released, so camera is null afterwards.
            camera?.parameters = parameters
            camera?.setPreviewTexture(previewTexture)
            // For a back camera with sensor orientation 90 and display rotation 0, this gives (90
            // - 0 + 360) % 360 = 90.
            displayOrientation = computeDisplayOrientation(display, id)
            camera?.setDisplayOrientation(displayOrientation)
            camera?.startPreview()
            paused = false

            // Auto focus
            camera?.autoFocus(autoFocusCallback)
            val focusMode = parameters?.focusMode
            // Turn off auto focus
            if (focusMode != Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO &&
                focusMode != Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            ) {

                // Only the continuous modes keep the focus request started above.
                camera?.cancelAutoFocus()
            }
            // The listener is kept only after a successful open; on failure the previous one
            // stays.
            configListener = listener
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w("VirtualCamera1", null, t)
            releaseCamera()
        }
    }

    fun setPreviewTexture(previewTexture: SurfaceTexture) {
        this.previewTexture = previewTexture
    }

    private fun pickFocusMode(parameters: Camera.Parameters): String {
        val supportedModes = parameters.supportedFocusModes
        // With no preferred mode supported, the first supported mode is used. For example, a
        // device supporting macro and auto gets auto.
        var mode = supportedModes[0]
        for (preferredMode in PREFERRED_FOCUS_MODES) {
            if (supportedModes.contains(preferredMode)) {
                mode = preferredMode
                break
            }
        }
        return mode
    }

    /**
     * 设置闪光灯
     * @param flashMode on/auto/off/torch
     */
    fun setFlashMode(flashMode: String) {
        val cmr = camera ?: return
        cmr.stopPreview()
        val params = cmr.parameters
        val supportedFlashModes = params.supportedFlashModes
        var realFlashMode = Camera.Parameters.FLASH_MODE_AUTO
        // Only "off" and "torch" map directly; any other string, including "on", becomes auto. An
        // unsupported mode leaves the parameters untouched, but the preview is still restarted.
        when (flashMode) {
            "off" -> realFlashMode = Camera.Parameters.FLASH_MODE_OFF
            "torch" -> realFlashMode = Camera.Parameters.FLASH_MODE_TORCH
        }
        if (supportedFlashModes?.contains(realFlashMode) == true) {
            params.flashMode = realFlashMode
            cmr.parameters = params
        }
        cmr.startPreview()
    }

    companion object {
        /**
         * The list is ordered by preference, and pickFocusMode takes the first entry the device
         * supports.
         */
        private val PREFERRED_FOCUS_MODES = listOf(
            Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
            Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
            Camera.Parameters.FOCUS_MODE_AUTO,
            Camera.Parameters.FOCUS_MODE_INFINITY,
            Camera.Parameters.FOCUS_MODE_FIXED
        )
    }

}
