/*
 * Runs the first camera permission check for the gallery screen, then hands its Boolean to
 * startOrRequestCamera, which either launches the camera or starts a permission request. The check
 * runs in the caller's coroutine context, and only the follow-up moves to the main dispatcher,
 * where the shared MutableState flags are written and the launchers are used.
 */
package org.zennevex.compose.ui.screen

import android.content.Context

import androidx.compose.runtime.MutableState

import com.caldevo.picker.util.StoragePermissionUtil
import com.caldevo.picker.view.CameraLauncher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.zennevex.compose.utils.StorageLauncher

internal suspend fun initCameraPermission(
    util: StoragePermissionUtil,
    context: Context,
    storageLauncher: StorageLauncher,
    pending: MutableState<Boolean>,
    cameraError: MutableState<Boolean>,
    scope: CoroutineScope,
    cameraLauncher: CameraLauncher,
    launched: MutableState<Boolean>,
    permissionRequested: MutableState<Boolean>,
    requestInProgress: MutableState<Boolean>,
) {
    val hasPermissions = GalleryScreen.checkCameraAndPhotoPermissions(util, context, storageLauncher)
    // Switch to the main thread before any flag is written or either launcher is touched.
    withContext(Dispatchers.Main) {
        startOrRequestCamera(
            hasPermissions,
            pending,
            cameraError,
            scope,
            context,
            cameraLauncher,
            launched,
            permissionRequested,
            requestInProgress,
            storageLauncher,
            util,
        )
    }
}
