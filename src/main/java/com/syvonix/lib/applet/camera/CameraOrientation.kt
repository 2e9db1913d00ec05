@file:JvmName("CameraOrientation")

package com.syvonix.lib.applet.camera

import android.hardware.Camera
import android.view.Display
import android.view.Surface

/**
 * Compute display orientation
 *
 * @param display to use
 * @param cameraId (0 - n)
 * @return how much (degrees) to rotate preview image clockwise
 */
fun computeDisplayOrientation(display: Display, cameraId: Int): Int {
    val info = Camera.CameraInfo()
    Camera.getCameraInfo(cameraId, info)
    // Unknown rotation values fall back to 0 degrees.
    val degrees = when (display.rotation) {
        Surface.ROTATION_0 -> 0
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }
    // Example: back camera with sensor orientation 90 on a display rotated 90 gives (90 - 90 +
    // 360) % 360 = 0.
    return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        // Compensate the mirror
        (360 - (info.orientation + degrees) % 360) % 360
    } else {
        // Back-facing
        (info.orientation - degrees + 360) % 360
    }
}
