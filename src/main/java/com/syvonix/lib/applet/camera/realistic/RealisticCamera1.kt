/*
 * Runs one legacy camera through three states: STOPPED, STARTED and PAUSED. open and setFacing
 * choose the camera id and call start, which releases any previous camera first. It then opens and
 * configures a new one only when an id and a non-empty target size are known. Preview frames
 * arrive on the camera callback and are converted one at a time on a HandlerThread made on first
 * need, then go to frame listeners and the barcode decoder. Recording lends the open camera to a
 * MediaRecorder, so every release ends a recording before the camera is freed.
 */
package com.syvonix.lib.applet.camera.realistic

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.os.Handler
import android.os.HandlerThread
import android.util.SparseArray
import android.view.Surface
import android.view.SurfaceHolder
import android.view.WindowManager
import com.syvonix.lib.applet.camera.chooseSize
import com.syvonix.lib.applet.camera.computeDisplayOrientation
import com.syvonix.lib.applet.camera3.PreviewSurface
import com.syvonix.lib.applet.scan.camera.BarcodeDecoder
import com.syvonix.lib.applet.scan.camera.CameraController
import com.syvonix.lib.applet.virtualcamera.CameraControl
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A page camera on android.hardware.Camera: preview into the given surface, RGBA preview frames
 * (of the status's frame size, turned as the display shows them) to listeners, code scanning,
 * photos (takeScreenshot) and MP4 recording (saveImage starts, setPhotoCallback stops).
 * isReady() tells whether it is recording.
 */
internal class RealisticCamera1(
    private val context: Context,
    private val target: PreviewSurface
) : CameraController<Int> {

    private val extras = SparseArray<Any?>()
    /**
     * The first back and first front camera ids, found once at construction; takeScreenshot
     * compares cameraId with facingFront to decide on mirroring.
     */
    private val ids: CameraControl.AvailableCameraIds<Int> = findIds()
    /**
     * -1 means no camera chosen, in which case start leaves the state STOPPED.
     */
    private var cameraId = -1
    private var camera: Camera? = null
    /**
     * Replaced by open. start writes maxFrameLevel into it and setZoom writes the zoom level.
     * setFlashMode and setFrameSize store their values even with no camera open, so the next start
     * still applies the flash mode.
     */
    private var status = CameraController.CameraStatus()
    private var statusListener: CameraController.CameraStatusListener? = null
    private var state = STOPPED
    /**
     * Copy-on-write, so listeners can be added or removed while the worker thread iterates them.
     */
    private val frameListeners = CopyOnWriteArrayList<CameraController.PreviewFrameListener>()
    private var resultListener: CameraController.ScanResultListener? = null
    private var decoder: BarcodeDecoder? = null
    private var recorder: MediaRecorder? = null
    /**
     * Set and cleared together with recorder; both are non-null only while a recording runs.
     */
    private var recordFile: File? = null
    /**
     * Display orientation in degrees from the last start; it is both the camera's display
     * orientation and the rotation used to turn frames.
     */
    private var orientation = 0
    /**
     * Made by the first frame that has work to do and quit by stop.
     */
    private var worker: Handler? = null
    /**
     * Set on the camera callback thread and cleared on the worker thread. A frame that arrives
     * while one is still converting is dropped, not queued.
     */
    @Volatile
    private var busy = false
    /**
     * Kept so takeScreenshot can reinstall it, because taking a picture stops the preview.
     */
    private var previewCallback: Camera.PreviewCallback? = null

    /**
     * Lets the camera and MediaRecorder draw into the PreviewSurface's Surface. Only getSurface
     * and getSurfaceFrame give real values; every other member does nothing.
     */
    private val holder = object : SurfaceHolder {
        override fun getSurface(): Surface = target.getSurface()
        override fun addCallback(callback: SurfaceHolder.Callback?) {}
        override fun removeCallback(callback: SurfaceHolder.Callback?) {}
        override fun isCreating() = false
        @Deprecated("") override fun setType(type: Int) {}
        override fun setFixedSize(width: Int, height: Int) {}
        override fun setSizeFromLayout() {}
        override fun setFormat(format: Int) {}
        override fun setKeepScreenOn(screenOn: Boolean) {}
        override fun lockCanvas(): Canvas? = null
        override fun lockCanvas(dirty: Rect?): Canvas? = null
        override fun unlockCanvasAndPost(canvas: Canvas?) {}
        override fun getSurfaceFrame() = target.getSize().let { Rect(0, 0, it.width, it.height) }
    }

    fun putExtra(key: Int, value: Any?) = extras.put(key, value)

    /**
     * status and listener are set before setFacing, because start reads the status and reports to
     * the listener.
     */
    fun open(id: Int?, status: CameraController.CameraStatus, listener: CameraController.CameraStatusListener) {
        this.status = status
        statusListener = listener
        setFacing(id)
    }

    fun setFacing(id: Int?) {
        // A null id turns into -1, so start only releases the current camera and stays STOPPED.
        cameraId = id ?: -1
        start()
    }

    override fun getCameraId() = cameraId

    override fun getFrameProvider() = ids

    override fun start() {
        // Releasing first makes start a restart as well: a running recording is ended and the
        // previous camera freed.
        release()
        val size = target.getSize()
        // With no camera id, or before the target surface has a size, there is nothing to open.
        if (cameraId < 0 || size.width <= 0 || size.height <= 0) {
            state = STOPPED
            return
        }
        try {
            val cmr = Camera.open(cameraId)
            camera = cmr
            val params = cmr.parameters
            val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            // The chosen preview size is also the size of every NV21 frame, so it is captured in
            // the preview callback below.
            val preview = chooseSize(display, cameraId, params.supportedPreviewSizes, size.width, size.height)
            params.setPreviewSize(preview.width, preview.height)
            // The largest supported picture size by pixel count, used by takeScreenshot.
            params.supportedPictureSizes.maxByOrNull { it.width * it.height }?.let { params.setPictureSize(it.width, it.height) }
            if (params.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            }
            // Applied only when the stored mode maps to a Camera constant the device lists; a null
            // supportedFlashModes means no flash is set.
            flashMode(status.flashMode)?.takeIf { params.supportedFlashModes?.contains(it) == true }?.let { params.flashMode = it }
            if (params.isZoomSupported) {
                // Zoom ratios are in hundredths, with 100 meaning 1x. A last ratio of 400 gives
                // 400 / 10 - 1 = 39 by integer division.
                status.maxFrameLevel = (params.zoomRatios.last() / 10 - 1).coerceAtLeast(0)
            }
            cmr.parameters = params
            orientation = computeDisplayOrientation(display, cameraId)
            cmr.setDisplayOrientation(orientation)
            cmr.setPreviewDisplay(holder)
            previewCallback = Camera.PreviewCallback { data, _ -> onFrame(data, preview.width, preview.height) }
            cmr.setPreviewCallback(previewCallback)
            cmr.startPreview()
            state = STARTED
            // The listener hears only of a successful start.
            statusListener?.onStatusChanged(status)
        } catch (t: Throwable) {
            t.printStackTrace()
            release()
            state = STOPPED
        }
    }

    private fun onFrame(data: ByteArray, width: Int, height: Int) {
        // Scanning needs both scan mode and a result listener.
        val scan = status.isScanCodeMode && resultListener != null
        if (busy || (!scan && frameListeners.isEmpty())) return
        busy = true
        val handler = worker ?: HandlerThread("RealisticCamera1").let {
            it.start()
            Handler(it.looper).also { h -> worker = h }
        }
        // Frame size and rotation are read on the callback thread, so the posted job uses the
        // values current when the frame arrived.
        val size = status.getFrameSizeFor(context)
        val rotation = orientation
        handler.post {
            try {
                val pixels = IntArray(size.width * size.height)
                nv21ToArgb(data, width, height, rotation, size.width, size.height, pixels)
                if (frameListeners.isNotEmpty()) {
                    // Each ARGB int becomes R, G, B bytes plus an opaque alpha of -1 (0xFF). For
                    // example, 0xFF102030 gives 0x10, 0x20, 0x30, 0xFF.
                    val rgba = ByteArray(pixels.size * 4)
                    for (i in pixels.indices) {
                        val p = pixels[i]
                        rgba[i * 4] = (p shr 16).toByte()
                        rgba[i * 4 + 1] = (p shr 8).toByte()
                        rgba[i * 4 + 2] = p.toByte()
                        rgba[i * 4 + 3] = -1
                    }
                    frameListeners.forEach { it.onPreviewFrame(this, rgba, size.width, size.height) }
                }
                if (scan) {
                    // The decoder is made once, lazily, on the worker thread.
                    val result = (decoder ?: BarcodeDecoder().also { decoder = it }).decode(size.width, size.height, pixels)
                    if (result != null) resultListener?.onResult(result)
                }
            } finally {
                // Cleared in finally so that a throwing conversion or listener does not block
                // every later frame.
                busy = false
            }
        }
    }

    override fun isReady() = recorder != null

    override fun isStopped() = state == STOPPED

    override fun isStarted() = state == STARTED

    override fun isScanning() = status.isScanCodeMode

    override fun isPaused() = state == PAUSED

    /**
     * The camera is freed, but status, listeners and worker stay; resume calls start only from
     * PAUSED.
     */
    override fun pause() {
        release()
        state = PAUSED
    }

    override fun resume() {
        if (state == PAUSED) start()
    }

    override fun stop() {
        release()
        state = STOPPED
        // quitSafely lets a frame job already queued finish; the next frame makes a new worker.
        worker?.looper?.quitSafely()
        worker = null
    }

    private fun release() {
        // Ends a running recording with no listener, so its file is kept unless stopping fails.
        if (recorder != null) setPhotoCallback(null)
        camera?.let {
            try {
                // The preview callback is removed before stopping, so no frame reaches onFrame for
                // a camera being released.
                it.setPreviewCallback(null)
                it.stopPreview()
                it.release()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        // Cleared even when releasing threw, so the old camera is never used again.
        camera = null
    }

    override fun setPreviewCallback(callback: CameraController.PreviewFrameListener) {
        // addIfAbsent keeps one listener from getting the same frame twice.
        frameListeners.addIfAbsent(callback)
    }

    override fun removePreviewCallback(callback: CameraController.PreviewFrameListener) {
        frameListeners.remove(callback)
    }

    /**
     * Picks the largest zoom step not above the ratio and returns the ratio reached (1.0 when the
     * camera cannot zoom).
     */
    override fun setZoom(ratio: Float): Float {
        val cmr = camera ?: return 1f
        val params = cmr.parameters
        if (!params.isZoomSupported) return 1f
        val ratios = params.zoomRatios
        // With ratios [100, 120, 150, 200] and ratio 1.6, the last entry not above 160 is index 2
        // (150). A ratio below the first entry gives -1, which is raised to index 0.
        val index = ratios.indexOfLast { it <= ratio * 100 }.coerceAtLeast(0)
        params.zoom = index
        cmr.parameters = params
        // Same formula as maxFrameLevel: 150 / 10 - 1 = 14, and 1.5 is returned.
        status.setZoomLevel(((ratios[index] / 10) - 1).coerceAtLeast(0))
        return ratios[index] / 100f
    }

    override fun setFlashMode(value: String) {
        // Stored even with no camera, so the next start applies it.
        status.flashMode = value
        val cmr = camera ?: return
        val params = cmr.parameters
        val mode = flashMode(value)
        // Unknown values and modes the device lacks are ignored without error.
        if (mode != null && params.supportedFlashModes?.contains(mode) == true) {
            params.flashMode = mode
            cmr.parameters = params
        }
    }

    override fun setResultListener(listener: CameraController.ScanResultListener?) {
        resultListener = listener
    }

    /**
     * Stops the recording and hands over its file; a recording too short to be written leaves no
     * file. Without a recording the callback gets "Not recording".
     */
    override fun setPhotoCallback(listener: CameraController.ResultCallback<File>?) {
        val rec = recorder
        val file = recordFile
        if (rec == null || file == null) {
            listener?.onError(IllegalStateException("Not recording"))
            return
        }
        // Cleared before stopping, so a second call gets "Not recording" even if stop throws.
        recorder = null
        recordFile = null
        try {
            // MediaRecorder.stop throws when no data was recorded; the empty file is then deleted.
            rec.stop()
        } catch (t: Throwable) {
            file.delete()
        }
        rec.release()
        try {
            // Takes the camera back from MediaRecorder, undoing the unlock in saveImage.
            camera?.lock()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        listener?.onSuccess(file)
    }

    override fun takeScreenshot(callback: CameraController.ResultCallback<Bitmap>) {
        val cmr = camera ?: return callback.onError(IllegalStateException("Camera not started"))
        // Taken before the picture so the mirroring decision matches the camera that shot it.
        val front = cameraId == ids.facingFront
        try {
            // takePicture stops the preview; the JPEG callback restarts it and reinstalls the
            // frame callback.
            cmr.takePicture(null, null) { data, c ->
                c.setPreviewCallback(previewCallback)
                c.startPreview()
                val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                if (bitmap == null) {
                    callback.onError(IllegalStateException("Picture not decoded"))
                } else {
                    val info = Camera.CameraInfo().also { Camera.getCameraInfo(cameraId, it) }
                    // Turned by the sensor orientation, then flipped horizontally for the front
                    // camera; the scale is applied after the rotation.
                    val matrix = Matrix().apply {
                        postRotate(info.orientation.toFloat())
                        if (front) postScale(-1f, 1f)
                    }
                    callback.onSuccess(Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true))
                }
            }
        } catch (t: Throwable) {
            callback.onError(t)
        }
    }

    /**
     * Starts recording the preview, with sound, into the file.
     */
    override fun saveImage(file: File, resultParam: JSONObject?) {
        // With no camera open, or while already recording, nothing happens and nothing is
        // reported.
        val cmr = camera ?: return
        if (recorder != null) return
        val rec = MediaRecorder()
        try {
            // The camera must be unlocked before MediaRecorder can take it; the catch locks it
            // back.
            cmr.unlock()
            rec.setCamera(cmr)
            // Sources are set before the profile and the profile before the output file, the order
            // MediaRecorder requires.
            rec.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
            rec.setVideoSource(MediaRecorder.VideoSource.CAMERA)
            rec.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH))
            rec.setOutputFile(file.absolutePath)
            val info = Camera.CameraInfo().also { Camera.getCameraInfo(cameraId, it) }
            // The sensor orientation is recorded as a hint so players turn the video upright.
            rec.setOrientationHint(info.orientation)
            rec.setPreviewDisplay(holder.surface)
            rec.prepare()
            rec.start()
            // Set only after start succeeded, so isReady is true only while really recording.
            recorder = rec
            recordFile = file
        } catch (t: Throwable) {
            t.printStackTrace()
            rec.release()
            cmr.lock()
        }
    }

    override fun setFrameSize(value: String) {
        status.frameSize = value
    }

    override fun getStatus() = status

    private fun flashMode(value: String) = when (value) {
        "on" -> Camera.Parameters.FLASH_MODE_ON
        "off" -> Camera.Parameters.FLASH_MODE_OFF
        "auto" -> Camera.Parameters.FLASH_MODE_AUTO
        "torch" -> Camera.Parameters.FLASH_MODE_TORCH
        else -> null
    }

    /**
     * One CameraInfo is reused for every index, and only the first camera of each facing is kept.
     */
    private fun findIds(): CameraControl.AvailableCameraIds<Int> {
        var back: Int? = null
        var front: Int? = null
        val info = Camera.CameraInfo()
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK && back == null) back = i
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && front == null) front = i
        }
        // The front id is passed first, then the back id.
        return CameraControl.AvailableCameraIds(front, back)
    }

    companion object {
        private const val STOPPED = 0
        private const val STARTED = 1
        private const val PAUSED = 2

        /**
         * An NV21 preview frame (the default format, sensor-oriented) to ARGB pixels of the frame
         * size, turned clockwise by rotation (0, 90, 180, 270) as the display shows it; BT.601.
         */
        private fun nv21ToArgb(data: ByteArray, width: Int, height: Int, rotation: Int, outW: Int, outH: Int, out: IntArray) {
            // Nearest-neighbour sampling: each output pixel maps back to one source pixel, with no
            // interpolation, so the frame size may differ from the preview size.
            for (y in 0 until outH) {
                for (x in 0 until outW) {
                    val sx: Int
                    val sy: Int
                    when (rotation) {
                        // Example: with a 640x480 source and a 480x640 output, output (0, 0) takes
                        // source (0, 479). The bottom-left source pixel lands top-left, a
                        // clockwise quarter turn.
                        90 -> { sx = y * width / outH; sy = (outW - 1 - x) * height / outW }
                        180 -> { sx = (outW - 1 - x) * width / outW; sy = (outH - 1 - y) * height / outH }
                        270 -> { sx = (outH - 1 - y) * width / outH; sy = x * height / outW }
                        else -> { sx = x * width / outW; sy = y * height / outH }
                    }
                    // Luma less 16, floored at 0 and scaled up; the shr 10 below divides each sum
                    // by 1024.
                    val luma = ((data[sy * width + sx].toInt() and 0xff) - 16).coerceAtLeast(0) * 1192
                    // NV21 puts the Y plane (width * height bytes) first, then interleaved V,U
                    // pairs, one pair per 2x2 block. For 640x480 with sx = 5 and sy = 3: k =
                    // 307200 + 1 * 640 + 4 = 307844.
                    val k = width * height + (sy shr 1) * width + (sx and 1.inv())
                    val v = (data[k].toInt() and 0xff) - 128
                    val u = (data[k + 1].toInt() and 0xff) - 128
                    // Each channel is clamped to 0..255 before packing.
                    val r = ((luma + 1634 * v) shr 10).coerceIn(0, 255)
                    val g = ((luma - 833 * v - 400 * u) shr 10).coerceIn(0, 255)
                    val b = ((luma + 2066 * u) shr 10).coerceIn(0, 255)
                    out[y * outW + x] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
                }
            }
        }
    }
}
