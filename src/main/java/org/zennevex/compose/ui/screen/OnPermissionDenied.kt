/*
 * Records a refused permission request by clearing the requested flag, setting the error flag and
 * clearing pending, the same end state as the denied branch of onPermissionResult.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState

internal fun onPermissionDenied(
    requested: MutableState<Boolean>,
    cameraError: MutableState<Boolean>,
    pending: MutableState<Boolean>,
) {
    GalleryScreen.setCameraPermissionRequested(requested, false)
    GalleryScreen.setCameraError(cameraError, true)
    GalleryScreen.setCameraPermissionPending(pending, false)
    println(" 文件访问权限被拒绝")
}
