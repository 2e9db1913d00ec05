/*
 * Applies the outcome of a permission request. The requested flag is cleared first in both
 * outcomes; a grant clears the error, marks the launch pending and starts the camera, while a
 * refusal sets the error and clears pending without launching.
 */
package org.zennevex.compose.ui.screen

import android.content.Context

import androidx.compose.runtime.MutableState

import com.caldevo.picker.view.CameraLauncher

import kotlinx.coroutines.CoroutineScope

internal fun onPermissionResult(
    granted: Boolean,
    requested: MutableState<Boolean>,
    cameraError: MutableState<Boolean>,
    pending: MutableState<Boolean>,
    scope: CoroutineScope,
    context: Context,
    cameraLauncher: CameraLauncher,
    launched: MutableState<Boolean>,
) {
    GalleryScreen.setCameraPermissionRequested(requested, false)
    if (granted) {
        GalleryScreen.setCameraError(cameraError, false)
        GalleryScreen.setCameraPermissionPending(pending, true)
        println(" 所有权限已授予，准备启动相机")
        GalleryScreen.launchCamera(scope, context, cameraLauncher, launched, cameraError)
    } else {
        GalleryScreen.setCameraError(cameraError, true)
        GalleryScreen.setCameraPermissionPending(pending, false)
        println(" 权限检查失败")
    }
}
