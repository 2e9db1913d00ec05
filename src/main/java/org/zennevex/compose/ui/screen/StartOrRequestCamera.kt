/*
 * Chooses between launching the camera directly and asking for permission, based on a check
 * already made, as in initCameraPermission. With permission it marks the launch pending, clears
 * the error and calls launchCamera; without it every state holder and both launchers are passed on
 * to requestCameraPermission, and nothing else happens here.
 */
package org.zennevex.compose.ui.screen

import android.content.Context

import androidx.compose.runtime.MutableState

import com.caldevo.picker.util.StoragePermissionUtil
import com.caldevo.picker.view.CameraLauncher

import kotlinx.coroutines.CoroutineScope

import org.zennevex.compose.utils.StorageLauncher

internal fun startOrRequestCamera(
    hasPermissions: Boolean,
    pending: MutableState<Boolean>,
    cameraError: MutableState<Boolean>,
    scope: CoroutineScope,
    context: Context,
    cameraLauncher: CameraLauncher,
    launched: MutableState<Boolean>,
    permissionRequested: MutableState<Boolean>,
    requestInProgress: MutableState<Boolean>,
    storageLauncher: StorageLauncher,
    util: StoragePermissionUtil,
) {
    if (hasPermissions) {
        // 已有文件访问权限，启动相机
        GalleryScreen.setCameraPermissionPending(pending, true)
        // The pending flag is set and the error cleared before launchCamera, so the launch starts
        // with pending true and error false.
        GalleryScreen.setCameraError(cameraError, false)
        println(" 初始检查：所有权限已有，启动相机")
        GalleryScreen.launchCamera(scope, context, cameraLauncher, launched, cameraError)
    } else {
        // 需要申请文件访问权限
        println(" 初始检查：需要申请权限")
        GalleryScreen.requestCameraPermission(
            scope,
            permissionRequested,
            requestInProgress,
            context,
            storageLauncher,
            cameraError,
            pending,
            util,
            cameraLauncher,
            launched,
        )
    }
}
