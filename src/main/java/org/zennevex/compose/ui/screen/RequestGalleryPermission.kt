/*
 * Checks photo permission, then applies the result as a finished request on the main dispatcher,
 * so a denial is recorded too, unlike checkAndApplyGalleryGrant, which only reacts to grants.
 */
package org.zennevex.compose.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.checkPhotoPermission

/**
 * 请求相册权限并处理结果
 */
suspend fun requestGalleryPermission(
    context: Context,
    launcher: StorageLauncher,
    requestingPermission: MutableState<Boolean>,
    permissionDenied: MutableState<Boolean>,
    pickerVisible: MutableState<Boolean>,
) {
    // Runs on the caller's dispatcher; unlike observeGalleryPermission, nothing here moves the
    // check off the current thread.
    val granted = checkPhotoPermission(context, launcher)
    withContext(Dispatchers.Main) {
        applyRequestPermissionResult(
            granted,
            requestingPermission,
            permissionDenied,
            pickerVisible,
        )
    }
}
