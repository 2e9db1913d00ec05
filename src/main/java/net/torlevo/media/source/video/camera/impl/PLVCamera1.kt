/*
 * Drives the android.hardware.Camera API from complete config snapshots. onCameraConfigChanged
 * runs a fixed sequence of steps: choose the camera index by facing, open or release the camera,
 * set preview size and parameters, attach the render view, set the display orientation and start
 * the preview. Each step compares the new config with the stored CameraState and skips when
 * nothing relevant changed. The needUpdateCamera flag in that state tells later steps that an
 * earlier step changed something, and updatePreview resets it at the end. An orientation listener
 * reapplies the display orientation whenever the screen rotation changes.
 */
package net.torlevo.media.source.video.camera.impl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.view.OrientationEventListener
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import android.view.WindowManager

import androidx.core.content.ContextCompat

import net.torlevo.media.source.video.camera.impl.helper.PLVCameraHelper
import net.torlevo.media.source.video.camera.vo.CameraConfig
import net.torlevo.media.source.video.camera.vo.CameraFacing
import net.torlevo.media.source.video.camera.vo.CameraState

class PLVCamera1 : IPLVCamera {

    /**
     * Null until the first config arrives; afterwards it holds the last applied config along with
     * the chosen index, the chosen preview size and whether the camera is open.
     */
    private var cameraState: CameraState? = null
    private var camera: Camera? = null
    private var orientationListener: OrientationEventListener? = null

    override fun onCameraConfigChanged(newCameraConfig: CameraConfig) {

        // The first call seeds an index of -1, so updateCameraIndex searches for a camera, and
        // cameraOpening false, so updateCameraOpen can open one.
        if (cameraState == null) {
            // 第一次更新时, 手动创建状态等待下面更新
            cameraState = CameraState(
                cameraConfig = newCameraConfig,
                cameraId = "",
                cameraIndex = -1,
                cameraWidth = 0,
                cameraHeight = 0,
                cameraOpening = false
            )
        }

        // Created only once, with the context of the first config. The callback reads cameraState
        // when it fires, so it uses the latest stored config.
        if (orientationListener == null) {
            // 监听方向变化时, 更新相机预览方向
            observeOrientationChanged(newCameraConfig.context) {
                cameraState?.let { this@PLVCamera1.updateDisplayOrientation(it.cameraConfig) }
            }
        }

        // The order matters: the camera must be opened before the size, render-view and
        // orientation steps, because each of those returns early when camera is null.
        updateCameraIndex(newCameraConfig)

        updateCameraOpen(newCameraConfig)

        updatePreviewSize(newCameraConfig)

        updateRenderView(newCameraConfig)

        updateDisplayOrientation(newCameraConfig)

        updatePreview(newCameraConfig)

        // 最后更新状态
        cameraState = cameraState?.copy(
            cameraConfig = newCameraConfig
        )
    }

    /**
     * Picks the first camera whose facing matches. The flag is set only when the index actually
     * changes; for example, switching from back camera 0 to front camera 1 sets it true. If no
     * camera matches, the state is left unchanged.
     */
    private fun updateCameraIndex(newCameraConfig: CameraConfig) {
        // 如果相机索引不需更新
        if (cameraState!!.cameraIndex >= 0
            && cameraState!!.cameraConfig.facing == newCameraConfig.facing
        ) {
            return
        }

        // 获取并更新需要相机索引
        val numberOfCameras = Camera.getNumberOfCameras()
        for (i in 0 until numberOfCameras) {
            val cameraInfo = Camera.CameraInfo()
            Camera.getCameraInfo(i, cameraInfo)
            if (cameraInfo.facing == newCameraConfig.facing.camera1Facing) {
                cameraState = cameraState?.copy(
                    cameraId = i.toString(),
                    cameraIndex = i,
                    needUpdateCamera = (cameraState!!.cameraIndex != i)
                )
                break
            }
        }
    }

    /**
     * Runs when the camera changed or the open request differs from the current open state. Any
     * open camera is released first, so a facing switch closes the old camera before opening the
     * new one. The flag is then set even when the step only closes the camera.
     */
    private fun updateCameraOpen(newCameraConfig: CameraConfig) {
        // 如果不需要更新相机并且相机打开状态不需更新
        if (!cameraState!!.needUpdateCamera
            && cameraState!!.cameraOpening == newCameraConfig.requestOpen
        ) {
            return
        }

        // 关闭之前的相机
        if (cameraState!!.cameraOpening) {
            releaseCamera()
        }

        // 如果需要打开则打开相机
        if (newCameraConfig.requestOpen && cameraState!!.cameraIndex >= 0) {
            // This check runs after the release, so a missing permission leaves the camera closed
            // and throws before the new config is stored.
            if (ContextCompat.checkSelfPermission(newCameraConfig.context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
            ) {
                throw SecurityException("Camera permission is not granted")
            }
            camera = Camera.open(cameraState!!.cameraIndex)
            cameraState = cameraState?.copy(
                cameraOpening = true
            )
        }

        // 标记需要更新相机
        cameraState = cameraState?.copy(
            needUpdateCamera = true
        )
    }

    /**
     * The stored width and height are the size the helper chose, so if the request is not itself a
     * supported size, this check fails and the step reruns on every call.
     */
    private fun updatePreviewSize(newCameraConfig: CameraConfig) {
        // 如果不需要更新相机并且相机预览尺寸不需更新
        if (!cameraState!!.needUpdateCamera
            && cameraState!!.cameraWidth == newCameraConfig.width
            && cameraState!!.cameraHeight == newCameraConfig.height
        ) {
            return
        }

        val currentCamera = camera ?: return

        // The helper picks a supported preview size from the requested width and height; that
        // chosen size, not the request, is applied and stored.
        val camera1SuitableSize = with(PLVCameraHelper) { currentCamera.parameters.supportedPreviewSizes.findBestSizeFor(
            newCameraConfig.width,
            newCameraConfig.height
        ) }
        // 更新相机预览参数
        val parameters = currentCamera.parameters
        parameters.setPreviewSize(camera1SuitableSize.width, camera1SuitableSize.height)

        // 设置对焦模式
        parameters.focusMode = parameters.supportedFocusModes
            .sortedBy { focusMode ->
                val prioritizedList = listOf(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
                    Camera.Parameters.FOCUS_MODE_AUTO
                )
                // Ranks modes by their position in the preferred list and puts unknown modes last.
                // The sort is stable, so unknown modes keep their order; for example, supported
                // [auto, continuous-picture, fixed] yields continuous-picture.
                prioritizedList.indexOf(focusMode).takeIf { index ->
                    index >= 0
                } ?: Int.MAX_VALUE
            }
            .firstOrNull() ?: parameters.supportedFocusModes[0]

        // 设置帧率(将相机预览帧率调整到尽可能高的位置)
        parameters.setPreviewFpsRange(
            parameters.supportedPreviewFpsRange.last()[0],
            parameters.supportedPreviewFpsRange.last()[1]
        )

        // The preview is stopped before the new parameters are applied; updatePreview restarts it
        // because the flag is set below.
        currentCamera.stopPreview()
        currentCamera.parameters = parameters

        cameraState = cameraState?.copy(
            cameraWidth = camera1SuitableSize.width,
            cameraHeight = camera1SuitableSize.height,
            needUpdateCamera = true
        )
    }

    /**
     * Only SurfaceView and TextureView are accepted; any other view, including null, throws once a
     * camera is open.
     */
    private fun updateRenderView(newCameraConfig: CameraConfig) {
        // 如果不需要更新相机并且渲染视图不需更新
        if (!cameraState!!.needUpdateCamera
            && cameraState!!.cameraConfig.renderView == newCameraConfig.renderView
        ) {
            return
        }

        if (camera == null) return

        val currentRenderView = newCameraConfig.renderView
        when (currentRenderView) {
            is SurfaceView -> camera!!.setPreviewDisplay(currentRenderView.holder)
            is TextureView -> camera!!.setPreviewTexture(currentRenderView.surfaceTexture)
            else -> throw IllegalArgumentException("Unsupported render view type")
        }

        // 保持当前的需要更新相机状态
        cameraState = cameraState?.copy(
            needUpdateCamera = cameraState!!.needUpdateCamera
        )
    }

    /**
     * Runs on every config change and from the orientation listener. Example: a back camera with
     * orientation 90 and screen rotation 270 gives (90-270+360)%360 = 180. A front camera with
     * orientation 270 and rotation 90 gives (360-(360%360))%360 = 0, which compensates for the
     * mirrored front image.
     */
    private fun updateDisplayOrientation(newCameraConfig: CameraConfig) {
        // 更新预览方向
        if (camera == null) return

        fun getDisplayRotation(): Int {
            val windowManager = newCameraConfig.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            return windowManager.defaultDisplay.rotation
        }

        fun getDegrees(screenRotation: Int): Int {
            return when (screenRotation) {
                Surface.ROTATION_0 -> 0
                Surface.ROTATION_90 -> 90
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_270 -> 270
                else -> 0
            }
        }

        fun getCameraDisplayOrientation(
            cameraInfo: Camera.CameraInfo,
            screenRotation: Int,
            isFacingFront: Boolean
        ): Int {
            val degrees = getDegrees(screenRotation)
            return if (isFacingFront) {
                (360 - (cameraInfo.orientation + degrees) % 360) % 360
            } else {
                (cameraInfo.orientation - degrees + 360) % 360
            }
        }

        val cameraInfo = Camera.CameraInfo()
        // Uses the index already chosen by updateCameraIndex in this pass, or the stored index
        // when the listener calls this method.
        Camera.getCameraInfo(cameraState!!.cameraIndex, cameraInfo)

        val rotation = getDisplayRotation()
        val facing = newCameraConfig.facing

        camera!!.setDisplayOrientation(
            getCameraDisplayOrientation(
                cameraInfo,
                rotation,
                facing == CameraFacing.FRONT
            )
        )
    }

    /**
     * Starts the preview only when something changed and opening was requested, and it resets the
     * flag in every case, so the next call starts with no pending change.
     */
    private fun updatePreview(newCameraConfig: CameraConfig) {
        // 如果没有需要刷新的, 直接略过
        if (!cameraState!!.needUpdateCamera) return

        // 如果相机为空, 重置需要更新相机状态
        if (camera == null) {
            cameraState = cameraState?.copy(
                needUpdateCamera = false
            )
            return
        }

        // 如果相机需要打开则开始预览
        if (newCameraConfig.requestOpen) {
            camera!!.startPreview()
        }

        // 重置需要更新相机状态
        cameraState = cameraState?.copy(
            needUpdateCamera = false
        )
    }

    /**
     * Replaces any existing listener. onChanged fires on the first sensor event and afterwards
     * only when the display rotation differs from the last one seen, not on every sensor tick.
     */
    private fun observeOrientationChanged(context: Context, onChanged: () -> Unit) {
        stopOrientationListener()

        orientationListener = object : OrientationEventListener(context) {

            private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            private var lastRotation: Int? = null

            override fun onOrientationChanged(orientation: Int) {
                val currentRotation = windowManager.defaultDisplay.rotation
                if (lastRotation == null || lastRotation != currentRotation) {
                    onChanged()
                    lastRotation = currentRotation
                }
            }
        }
        orientationListener!!.enable()
    }

    private fun stopOrientationListener() {
        orientationListener?.disable()
        orientationListener = null
    }

    /**
     * Keeps cameraState, so a later config call sees cameraOpening false and the stored index, and
     * it recreates the listener because the listener is now null.
     */
    override fun destroy() {
        releaseCamera()
        stopOrientationListener()
    }

    private fun releaseCamera() {
        camera?.stopPreview()
        camera?.release()
        camera = null
        // cameraOpening is marked false even when no camera was open.
        cameraState = cameraState?.copy(
            cameraOpening = false
        )
    }
}
