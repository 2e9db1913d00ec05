/*
 * Maps each facing to its constant in both Android camera APIs: camera1Facing for
 * android.hardware.Camera and camera2Facing for camera2, which needs API 21.
 */
package net.torlevo.media.source.video.camera.vo

import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import androidx.annotation.RequiresApi

enum class CameraFacing(val camera1Facing: Int, @RequiresApi(Build.VERSION_CODES.LOLLIPOP)val camera2Facing: Int) {
    FRONT(Camera.CameraInfo.CAMERA_FACING_FRONT, CameraCharacteristics.LENS_FACING_FRONT),
    BACK(Camera.CameraInfo.CAMERA_FACING_BACK, CameraCharacteristics.LENS_FACING_BACK),
}
