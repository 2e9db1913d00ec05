/*
 * Handles a permission recheck that now succeeds: when access is granted and isCameraReady holds
 * for cameraState, it clears the error flag, marks the launch pending and starts the camera; any
 * other combination leaves every state untouched.
 */
package org.zennevex.compose.ui.screen

import android.content.Context

import androidx.compose.runtime.MutableState

import com.caldevo.picker.view.CameraLauncher

import kotlinx.coroutines.CoroutineScope

internal fun onCameraPermissionRefreshed(
    hasPermissions: Boolean,
    cameraState: MutableState<Boolean>,
    pending: MutableState<Boolean>,
    scope: CoroutineScope,
    context: Context,
    cameraLauncher: CameraLauncher,
    launched: MutableState<Boolean>,
) {
    if (hasPermissions && GalleryScreen.isCameraReady(cameraState)) {
        // cameraState serves as the error flag here and is also the state handed to launchCamera.
        GalleryScreen.setCameraError(cameraState, false)
        GalleryScreen.setCameraPermissionPending(pending, true)
        println("  生命周期检查：权限状态已更新，从被拒绝变为已授权")
        GalleryScreen.launchCamera(scope, context, cameraLauncher, launched, cameraState)
    }
}
