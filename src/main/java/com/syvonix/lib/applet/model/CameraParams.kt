package com.syvonix.lib.applet.model

import com.syvonix.lib.applet.scan.camera.CameraController

/**
 * A camera's parameters as the page gives them (insertCamera / updateCamera): where it sits (in
 * dp), which camera, its mode ("normal" or "scanCode"), resolution, flash and frame size.
 */
class CameraParams(
    var cameraId: String? = null,
    var webviewId: Int = 0,
    var hide: Boolean = false,
    var position: Position = Position(),
    var devicePosition: String = "back",
    var mode: String = CameraController.MODE_NORMAL,
    var resolutionCompat: String = CameraController.RESOLUTION_MEDIUM,
    var flash: String = CameraController.FLASH_AUTO,
    var frameSize: String = CameraController.FRAME_SIZE_MEDIUM
) {
    val isScanCodeMode: Boolean
        get() = mode == CameraController.MODE_SCANCODE

    class Position(
        var left: Float? = null,
        var top: Float? = null,
        var width: Float? = null,
        var height: Float? = null
    )
}
