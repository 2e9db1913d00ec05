/*
 * Drives one Camera2 device into a SurfaceView or TextureView preview, reacting to each new
 * CameraConfig. onCameraConfigChanged runs four update steps that compare the incoming config with
 * the immutable CameraState snapshot. When the lens, chosen preview size or render view changes,
 * these steps raise needUpdateCamera, and updateCameraOpen then closes and reopens the device. The
 * class is its own CameraDevice.StateCallback, so onOpened continues on the camera HandlerThread
 * and defers startPreview until the view's surface exists. closeCamera tears down the session,
 * device and owned surfaces, and destroy also stops the thread and drops all state.
 */
package net.torlevo.media.source.video.camera.impl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Range
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.WindowManager

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import kotlin.math.max

import net.torlevo.media.source.video.camera.impl.helper.PLVCameraHelper
import net.torlevo.media.source.video.camera.vo.CameraConfig
import net.torlevo.media.source.video.camera.vo.CameraState

/**
 * Acts as the StateCallback passed to openCamera, so the open, disconnect and error results for
 * every device it opens arrive at the overrides below.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
internal class PLVCamera2 : CameraDevice.StateCallback(), IPLVCamera {

    /**
     * Background thread and handler on which the open, session and repeating-request callbacks are
     * delivered; onCameraConfigChanged creates both lazily and destroy drops them.
     */
    private var cameraThread: HandlerThread? = null
    private var cameraHandler: Handler? = null

    /**
     * Set only once onOpened accepts a device; the deferred surface callbacks read this field
     * rather than the captured camera, so a close that nulls it suppresses their late
     * startPreview.
     */
    private var cameraDevice: CameraDevice? = null

    /**
     * Assigned in onConfigured so closeCamera can stop its repeating request.
     */
    private var captureSession: CameraCaptureSession? = null
    private var cameraManager: CameraManager? = null

    /**
     * Replaced through copy after each step; it is null before the first config and after destroy,
     * which is why onCameraConfigChanged rebuilds it.
     */
    private var cameraState: CameraState? = null

    /**
     * Surface created here around a TextureView's SurfaceTexture and owned by this class; it is
     * released on close or when startPreview makes a replacement, and a SurfaceView's holder
     * surface is never stored here.
     */
    private var textureSurface: Surface? = null
    /**
     * Kept so closeCamera can unregister it from the SurfaceView holder it was added to.
     */
    private var surfaceCallback: SurfaceHolder.Callback? = null

    /**
     * 更新摄像头信息
     * @param newCameraConfig 新的摄像头设置
     */
    private fun updateCameraId(newCameraConfig: CameraConfig) {
        // A resolved camera whose facing is unchanged is kept, so repeated configs don't rescan
        // cameraIdList.
        if (cameraState!!.cameraIndex >= 0 && cameraState!!.cameraConfig.facing == newCameraConfig.facing) {
            return
        }

        val availableCameras = cameraManager!!.cameraIdList
        var foundIndex = -1

        // Picks the first id whose LENS_FACING equals the requested camera2Facing; with ids
        // ["0","1"] and a front request where "1" is the front lens, foundIndex becomes 1.
        for (i in availableCameras.indices) {
            val cameraId = availableCameras[i]
            val facing = cameraManager!!.getCameraCharacteristics(cameraId)
                .get(CameraCharacteristics.LENS_FACING)
            if (facing == newCameraConfig.facing.camera2Facing) {
                foundIndex = i
                break
            }
        }

        // With no match the index is -1, so updatePreviewSize skips and updateCameraOpen won't
        // open, while needUpdateCamera still makes updateCameraOpen close any open device.
        if (foundIndex < 0) {
            cameraState = cameraState?.copy(cameraIndex = -1, needUpdateCamera = true)
            return
        }
        val newCameraId = cameraManager!!.cameraIdList[foundIndex]
        cameraState = cameraState?.let {
            // A reopen is flagged only when the id actually changes or an earlier step already
            // asked for one, so a facing change that resolves to the same id keeps the open
            // device.
            val needUpdateCamera = it.needUpdateCamera || it.cameraId != newCameraId
            it.copy(cameraId = newCameraId, cameraIndex = foundIndex, needUpdateCamera = needUpdateCamera)
        }
    }

    /**
     * 更新摄像头开启状态
     * @param newCameraConfig 新的摄像头设置
     */
    private fun updateCameraOpen(newCameraConfig: CameraConfig) {
        // Nothing to do when no step flagged a change and the open state already matches
        // requestOpen.
        if (!cameraState!!.needUpdateCamera && cameraState!!.cameraOpening == newCameraConfig.requestOpen) {
            return
        }

        // Any open or opening device is closed first, so a reopen always starts without an old
        // session or surfaces.
        if (cameraState!!.cameraOpening) {
            closeCamera()
        }
        if (newCameraConfig.requestOpen && cameraState!!.cameraIndex >= 0) {
            // Missing CAMERA permission reaches the caller of onCameraConfigChanged as a
            // SecurityException instead of an open attempt.
            if (ContextCompat.checkSelfPermission(newCameraConfig.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // cameraOpening is set before openCamera so onOpened can tell the request is still
                // wanted; closeCamera clears it, and onOpened then closes a device that arrives
                // late.
                cameraState = cameraState?.copy(cameraOpening = true)
                val t = runCatching {
                    // Results arrive later in onOpened, onDisconnected or onError on
                    // cameraHandler; only synchronous throws land in t.
                    cameraManager!!.openCamera(cameraState!!.cameraId, this, cameraHandler)
                }.exceptionOrNull()
                if (t != null) {
                    closeCamera()
                }
            } else {
                throw SecurityException("Camera permission is not granted")
            }
        }
        // The flag is consumed here, after the close and open decision, whatever that decision
        // was.
        cameraState = cameraState?.copy(needUpdateCamera = false)
    }

    /**
     * 更新渲染视图
     * @param newCameraConfig 新的摄像头设置
     */
    private fun updateRenderView(newCameraConfig: CameraConfig) {
        // Only a different view object counts; the stored config is replaced at the end of
        // onCameraConfigChanged, so this compares against the previous config.
        if (cameraState!!.cameraConfig.renderView == newCameraConfig.renderView) {
            return
        }
        cameraState = cameraState?.let {
            it.copy(needUpdateCamera = it.needUpdateCamera || it.cameraConfig.renderView != newCameraConfig.renderView)
        }
    }

    /**
     * 关闭摄像头
     */
    private fun closeCamera() {
        // Session and device calls are wrapped because they can throw after the device is lost;
        // the fields are nulled either way so callbacks see the closed state.
        runCatching { captureSession?.stopRepeating() }
        captureSession = null
        runCatching { cameraDevice?.close() }
        cameraDevice = null
        textureSurface?.release()
        textureSurface = null
        // Removed from the view held in state, which is still the previous view when
        // updateCameraOpen calls this before the new config is stored.
        surfaceCallback?.let { (cameraState?.cameraConfig?.renderView as? SurfaceView)?.holder?.removeCallback(it) }
        surfaceCallback = null
        // Clearing cameraOpening makes onOpened reject a device whose open was still in flight.
        cameraState = cameraState?.copy(cameraOpening = false)
    }

    /**
     * 更新预览尺寸
     * @param newCameraConfig
     */
    private fun updatePreviewSize(newCameraConfig: CameraConfig) {
        // Without a resolved camera there are no characteristics to query.
        if (cameraState!!.cameraIndex < 0) {
            return
        }
        // Compares the request with the size last chosen, not the size last requested.
        if (cameraState!!.cameraWidth == newCameraConfig.width && cameraState!!.cameraHeight == newCameraConfig.height) {
            return
        }
        //获取当前摄像头支持的输出大小
        val characteristics = cameraManager!!.getCameraCharacteristics(cameraState!!.cameraId)
        val configMap = characteristics.get(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
        )!!
        // Candidates are the sizes supported for SurfaceTexture output; PLVCameraHelper picks one
        // of them for the requested width and height.
        val sizes = configMap.getOutputSizes(SurfaceTexture::class.java)
        // 找到最接近目标尺寸的可用尺寸
        val size = with(PLVCameraHelper) { sizes.findBestSizeFor(newCameraConfig.width, newCameraConfig.height) }
        val view = newCameraConfig.renderView
        if (view is SurfaceView) {
            view.holder.setFixedSize(size.width, size.height)
        } else if (view is TextureView) {
            val surfaceTexture = view.surfaceTexture
            // A TextureView without a texture yet gets its buffer size later in
            // configureTextureTransform, from the stored cameraWidth and cameraHeight.
            surfaceTexture?.setDefaultBufferSize(size.width, size.height)
        } else {
            throw IllegalArgumentException("Unsupported render view type")
        }

        // A reopen is flagged when the chosen size differs from the stored one, for example moving
        // from 1280x720 to 1920x1080.
        cameraState = cameraState?.let {
            it.copy(
                cameraWidth = size.width,
                cameraHeight = size.height,
                needUpdateCamera = it.needUpdateCamera ||
                        it.cameraWidth != size.width || it.cameraHeight != size.height
            )
        }
    }

    /**
     * The device is closed before the thread quits, and quitSafely still runs messages already
     * due; with cameraState null, the next onCameraConfigChanged starts from a fresh state and
     * manager.
     */
    override fun destroy() {
        closeCamera()
        cameraHandler = null
        cameraThread?.quitSafely()
        cameraThread = null
        cameraState = null
        cameraManager = null
    }

    /**
     * Example: back lens, sensor 90, device 90 gives sign -1, so (90 + 90 + 360) % 360 = 180;
     * front lens, sensor 270, device 90 gives (270 - 90 + 360) % 360 = 180. Adding 360 keeps the
     * value non-negative before the modulo.
     */
    private fun computeImageOrientation(characteristics: CameraCharacteristics,deviceOrientationDegrees: Int): Int {
        val sensorDeg = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
        val sign = if (facing == CameraCharacteristics.LENS_FACING_FRONT) 1 else -1
        val totalDegrees = (sensorDeg - deviceOrientationDegrees * sign + 360) % 360
        return totalDegrees
    }

    /**
     * Returns the last range in the device's advertised AE target list as it stands; the 30–30
     * fallback applies only when the manager, characteristics or key is missing.
     */
    private fun getFpsRange(cameraDevice: CameraDevice): Range<Int> {
        // 默认帧率
        val desiredFps = 30
        cameraManager?.also { cameraManager ->
            cameraManager.getCameraCharacteristics(cameraDevice.id)?.also {
                it.get<Array<Range<Int>>>(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)?.also {
                    val fpsRange = it.last()
                    if (fpsRange != null) {
                        return fpsRange
                    }
                }
            }
        }
        return Range(desiredFps, desiredFps)
    }


    /**
     * 配置TextureView
     *
     * @param textureView
     * @param cameraDevice
     * @return
     */
    private fun configureTextureTransform(
        textureView: TextureView,
        cameraDevice: CameraDevice
    ): SurfaceTexture? {
        // 获取屏幕旋转角度
        val wm =
            cameraState!!.cameraConfig.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Display rotation is mapped to degrees for computeImageOrientation and for the
        // counter-rotation applied at the end.
        val rotation = wm.defaultDisplay.rotation
        val degrees = when (rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        // 视图尺寸与预览尺寸
        val viewSize = Size(textureView.width, textureView.height)
        val previewSize = Size(cameraState!!.cameraWidth, cameraState!!.cameraHeight)
        // 使用Camera2 API获取相机特性信息
        val characteristics = cameraManager!!.getCameraCharacteristics(cameraDevice.id)
        val sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        // 判断是否需要交换宽高
        val imageOrientation = computeImageOrientation(characteristics,degrees)
        // Decides whether preview width and height trade places in the scale math; with sensor 90,
        // a back lens and rotation 0, imageOrientation is 90, so swap is true.
        val swap = when (imageOrientation % 180) {
            0 -> when (sensorOrientation) {
                0 -> true
                else -> false
            }
            else -> when (sensorOrientation) {
                0 -> false
                else -> true
            }
        }

        // 计算宽高比缩放因子
        val scaledWidth = if (swap) previewSize.height else previewSize.width
        val scaledHeight = if (swap) previewSize.width else previewSize.height

        // Example: a 1920x1080 preview swapped to 1080x1920 in a 1080x2340 view gives scaleX 1.0
        // and scaleY 1.21875; max picks 1.21875, so the image covers the view and the overflow is
        // cropped.
        val scaleX = viewSize.width.toFloat() / scaledWidth
        val scaleY = viewSize.height.toFloat() / scaledHeight
        val scale = max(scaleX, scaleY)

        val centerX = viewSize.width / 2f
        val centerY = viewSize.height / 2f

        val matrix = Matrix()

        // 根据图像方向设置缩放
        if (imageOrientation % 180 != 0) {
            // In that example x is scaled by 1.21875 / 1.0 and y by 1.21875 / 1.21875 = 1, both
            // about the view centre.
            matrix.setScale(
                scale * (1 / scaleX),
                scale * (1 / scaleY),
                centerX,
                centerY
            )
        } else {
            // For image orientations of 0 or 180, each axis uses the other axis's scale ratio
            // multiplied by the view's aspect ratio.
            matrix.setScale(
                scale * (1 / scaleY) * (viewSize.height.toFloat() / viewSize.width),
                scale * (1 / scaleX) * (viewSize.width.toFloat() / viewSize.height),
                centerX,
                centerY
            )
        }

        // 将旋转角度转换为Float类型的负值
        val rotationDegrees = -degrees.toFloat()

        // 设置旋转
        matrix.postRotate(rotationDegrees, centerX, centerY)

        // 应用变换
        textureView.setTransform(matrix)
        // The buffer is sized to the chosen preview size, which the scale factors above assume; a
        // missing texture yields null.
        return textureView.surfaceTexture?.also {
            it.setDefaultBufferSize(previewSize.width, previewSize.height);
        }
    }

    private fun startPreview(cameraDevice: CameraDevice) {
        val cameraConfig = cameraState!!.cameraConfig
        // 获取渲染视图的 Surface
        val view = cameraConfig.renderView
        // The holder's surface belongs to the SurfaceView and is used directly, never released
        // here.
        val previewSurface = if (view is SurfaceView) {
            view.holder.surface
        } else if (view is TextureView) {
            // 配置 TextureView
            val surfaceTexture = configureTextureTransform(view, cameraDevice)
            // A fresh Surface is made on each call; the previous one is released and the new one
            // recorded so that closeCamera frees it.
            Surface(surfaceTexture).also { textureSurface?.release(); textureSurface = it }
        } else {
            throw IllegalArgumentException("Unsupported render view type")
        }
        try {
            // 创建 CaptureRequest
            val previewBuilder =
                cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                    // Auto 3A with continuous-video autofocus and the frame-rate range chosen by
                    // getFpsRange.
                    addTarget(previewSurface)
                    set(
                        CaptureRequest.CONTROL_MODE,
                        CaptureRequest.CONTROL_MODE_AUTO
                    )
                    set(
                        CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO
                    )
                    // 设置帧率范围
                    val fpsRange = getFpsRange(cameraDevice)
                    set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange)
                }
            // 创建 CaptureSession
            val sessionCallBack = object : CameraCaptureSession.StateCallback() {
                // A failed configuration only clears the session; the device stays open.
                override fun onConfigureFailed(session: CameraCaptureSession) {
                    runCatching { session.stopRepeating() }
                    captureSession = null
                }

                override fun onConfigured(session: CameraCaptureSession) {
                    // Stored before the request starts, so closeCamera can still stop it if
                    // setRepeatingRequest throws.
                    captureSession = session
                    try {
                        // 开始预览
                        session.setRepeatingRequest(previewBuilder.build(), null, cameraHandler)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        closeCamera()
                    }
                }
            }
            // The session has exactly the one preview surface as its output.
            cameraDevice.createCaptureSession(
                listOf(previewSurface),
                sessionCallBack,
                cameraHandler
            )

        } catch (t: Throwable) {
            // Synchronous failures while building the request or session tear everything down
            // through closeCamera.
            t.printStackTrace()
            closeCamera()
        }
    }


    override fun onCameraConfigChanged(newCameraConfig: CameraConfig) {
        // The thread and handler are created on first use and again after destroy.
        if (cameraThread == null) {
            cameraThread = HandlerThread("plv-camera2-source")
            cameraThread!!.start()
        }
        if (cameraHandler == null) {
            cameraHandler = Handler(cameraThread!!.looper)
        }
        // On the first config this fetches the CameraManager and seeds a state with no camera
        // (index -1, size 0x0), so every step treats the config as new.
        if (cameraState == null) {
            cameraManager = newCameraConfig.context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            cameraState = CameraState(
                cameraConfig = newCameraConfig,
                cameraId = "",
                cameraIndex = -1,
                cameraWidth = 0,
                cameraHeight = 0,
                cameraOpening = false,
            )
        }
        // Order matters: the id must be resolved before sizes can be looked up; the size and view
        // steps only raise needUpdateCamera; updateCameraOpen runs last to act on it. All steps
        // compare against the old config until the final copy stores the new one.
        updateCameraId(newCameraConfig)
        updatePreviewSize(newCameraConfig)
        updateRenderView(newCameraConfig)
        updateCameraOpen(newCameraConfig)
        cameraState = cameraState?.copy(cameraConfig = newCameraConfig)
    }

    override fun onOpened(camera: CameraDevice) {
        // Drops a device whose open was cancelled by closeCamera in the meantime.
        if (cameraState?.cameraOpening != true) {
            camera.close()
            return
        }
        cameraDevice = camera
        val view = cameraState?.cameraConfig?.renderView
        if (view == null) {
            return
        }
        var needPreview = true
        // When the view has no surface yet, preview waits for the view's surface callback, which
        // reads cameraDevice at that moment.
        if (view is TextureView && view.surfaceTexture == null) {
            needPreview = false
            view.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    cameraDevice?.also {
                        startPreview(it)
                    }
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {

                }

                // Returning true lets the TextureView release the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

                }

            }
        } else if (view is SurfaceView && !view.holder.surface.isValid) {
            needPreview = false
            surfaceCallback = object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                    cameraDevice?.also {
                        startPreview(it)
                    }
                }

                override fun surfaceChanged(
                    holder: SurfaceHolder,
                    format: Int,
                    width: Int,
                    height: Int
                ) {

                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {

                }

            }
            // Registered only on this path; closeCamera removes it.
            view.holder.addCallback(surfaceCallback)
        }
        if (!needPreview) {
            return
        }

        startPreview(camera)
    }

    /**
     * The device is closed and forgotten; the session and owned surfaces are left for closeCamera.
     */
    override fun onDisconnected(camera: CameraDevice) {
        camera.close()
        cameraDevice = null
    }

    /**
     * Handled like a disconnect; the error code is not inspected.
     */
    override fun onError(camera: CameraDevice, error: Int) {
        camera.close()
        cameraDevice = null
    }

}
