/*
 * Holds the one current camera configuration and passes each change to the shared IPLVCamera
 * instance. Call setup() before anything else: the change methods read the stored config through
 * getCameraConfig(), which throws until a config is set. Each change method stores a copy of the
 * config with one field changed and forwards the whole new config. clear() destroys the camera
 * instance and then drops the config, so setup() is needed again after it.
 */
package net.torlevo.media.source.video.camera

import android.view.View

import net.torlevo.media.source.video.camera.impl.IPLVCamera
import net.torlevo.media.source.video.camera.vo.CameraConfig
import net.torlevo.media.source.video.camera.vo.CameraFacing

object PLVCameraVideoSource {

    private var cameraConfig: CameraConfig? = null

    fun getCameraConfig(): CameraConfig {
        return cameraConfig ?: throw IllegalArgumentException("Call setup() first")
    }

    @JvmOverloads
    fun setup(cameraConfig: CameraConfig) {
        this.cameraConfig = cameraConfig
        // The instance always receives a complete config, never just the field that changed, so it
        // can compare the whole config against its previous state.
        IPLVCamera.instance.onCameraConfigChanged(cameraConfig)
    }

    @JvmOverloads
    fun openCamera() {
        cameraConfig = getCameraConfig().copy(requestOpen = true)
        IPLVCamera.instance.onCameraConfigChanged(cameraConfig!!)
    }

    @JvmOverloads
    fun closeCamera() {
        cameraConfig = getCameraConfig().copy(requestOpen = false)
        IPLVCamera.instance.onCameraConfigChanged(cameraConfig!!)
    }

    @JvmOverloads
    fun changeFacing(facing: CameraFacing) {
        cameraConfig = getCameraConfig().copy(facing = facing)
        IPLVCamera.instance.onCameraConfigChanged(cameraConfig!!)
    }

    @JvmOverloads
    fun changeSize(width: Int, height: Int) {
        cameraConfig = getCameraConfig().copy(width = width, height = height)
        IPLVCamera.instance.onCameraConfigChanged(cameraConfig!!)
    }

    @JvmOverloads
    fun changeRenderView(renderView: View?) {
        cameraConfig = getCameraConfig().copy(renderView = renderView)
        IPLVCamera.instance.onCameraConfigChanged(cameraConfig!!)
    }

    @JvmOverloads
    fun clear() {
        // The instance is destroyed first and the config nulled afterwards; any change call before
        // the next setup() then throws.
        IPLVCamera.instance.destroy()
        cameraConfig = null
    }

}
