/*
 * Rechecks camera and photo permissions and passes the result to onCameraPermissionRefreshed on
 * the main dispatcher, which launches the camera only if access is now granted and the camera
 * state reports ready. Unlike initCameraPermission it never requests permission, so a false result
 * does nothing further.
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

internal suspend fun observeCameraPermission(
    util: StoragePermissionUtil,
    context: Context,
    storageLauncher: StorageLauncher,
    cameraState: MutableState<Boolean>,
    pending: MutableState<Boolean>,
    scope: CoroutineScope,
    cameraLauncher: CameraLauncher,
    launched: MutableState<Boolean>,
) {
    val hasPermissions = GalleryScreen.checkCameraAndPhotoPermissions(util, context, storageLauncher)
    withContext(Dispatchers.Main) {
        onCameraPermissionRefreshed(
            hasPermissions,
            cameraState,
            pending,
            scope,
            context,
            cameraLauncher,
            launched,
        )
    }
}
