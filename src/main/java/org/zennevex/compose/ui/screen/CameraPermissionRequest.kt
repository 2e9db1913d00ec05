/*
 * Turns a camera permission request into Compose state changes. cameraPermissionRequest hands
 * StoragePermissionUtil one callback per outcome. The grant callback starts
 * launchGrantedCoroutine, which rechecks access through checkCameraAndPhotoPermissions and passes
 * the result to onPermissionResult. The deny callback starts launchDeniedCoroutine, which clears
 * the requested and pending flags and raises the error flag. Both coroutines are launched in the
 * caller's scope, and they write the MutableState values only inside a Dispatchers.Main block.
 */
package org.zennevex.compose.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import com.caldevo.picker.util.StoragePermissionUtil
import com.caldevo.picker.view.CameraLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.zennevex.compose.ui.screen.GalleryScreen.Companion.checkCameraAndPhotoPermissions
import org.zennevex.compose.ui.screen.GalleryScreen.Companion.setCameraError
import org.zennevex.compose.ui.screen.GalleryScreen.Companion.setCameraPermissionPending
import org.zennevex.compose.ui.screen.GalleryScreen.Companion.setCameraPermissionRequested
import org.zennevex.compose.utils.StorageLauncher

// Asks for the camera permission; each outcome updates the camera state in its own coroutine.
internal suspend fun cameraPermissionRequest(
    storagePermissionUtil: StoragePermissionUtil,
    coroutineScope: CoroutineScope,
    context: Context,
    storageLauncher: StorageLauncher,
    cameraPermissionRequested: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
    openCameraPending: MutableState<Boolean>,
    cameraLauncher: CameraLauncher,
    cameraVisible: MutableState<Boolean>
) {
    // The first lambda is the grant handler and the second is the deny handler; each one only
    // launches a coroutine and then returns.
    storagePermissionUtil.requestCameraPermission(
        {
            launchGrantedCoroutine(
                coroutineScope = coroutineScope,
                storagePermissionUtil = storagePermissionUtil,
                cameraPermissionRequested = cameraPermissionRequested,
                context = context,
                storageLauncher = storageLauncher,
                openCameraPending = openCameraPending,
                cameraVisible = cameraVisible,
                cameraLauncher = cameraLauncher,
                errorState = errorState
            )
        },
        {
            launchDeniedCoroutine(
                coroutineScope = coroutineScope,
                cameraPermissionRequested = cameraPermissionRequested,
                errorState = errorState,
                openCameraPending = openCameraPending
            )
        }
    )
}

internal fun launchGrantedCoroutine(
    coroutineScope: CoroutineScope,
    storagePermissionUtil: StoragePermissionUtil,
    cameraPermissionRequested: MutableState<Boolean>,
    context: Context,
    storageLauncher: StorageLauncher,
    openCameraPending: MutableState<Boolean>,
    cameraVisible: MutableState<Boolean>,
    cameraLauncher: CameraLauncher,
    errorState: MutableState<Boolean>
) {
    coroutineScope.launch {
        // A grant callback alone does not open the camera: this combined check decides the
        // outcome, so onPermissionResult can still receive false.
        val cameraGranted = checkCameraAndPhotoPermissions(storagePermissionUtil, context, storageLauncher)
        // State updates happen on the main thread.
        withContext(Dispatchers.Main) {
            // It receives the camera launcher and the scope along with the four flags, so showing
            // the camera is left to it rather than done here.
            onPermissionResult(
                granted = cameraGranted,
                requested = cameraPermissionRequested,
                cameraError = errorState,
                pending = openCameraPending,
                scope = coroutineScope,
                context = context,
                cameraLauncher = cameraLauncher,
                launched = cameraVisible
            )
        }
    }
}

internal fun launchDeniedCoroutine(
    coroutineScope: CoroutineScope,
    cameraPermissionRequested: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
    openCameraPending: MutableState<Boolean>
) {
    // Nothing is checked on this path; the coroutine exists only to move the flag writes onto the
    // main thread.
    coroutineScope.launch {
        withContext(Dispatchers.Main) {
            // The three writes run in one main-thread block, so no other main-thread work sees
            // requested cleared while pending is still set.
            setCameraPermissionRequested(cameraPermissionRequested, false)
            setCameraError(errorState, true)
            setCameraPermissionPending(openCameraPending, false)
            println(" 相机权限被拒绝")
        }
    }
}
