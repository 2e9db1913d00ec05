/*
 * Checks photo permission and hands the result to applyGalleryGrant on the main dispatcher, so
 * only granted results change state.
 */
package org.zennevex.compose.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.checkPhotoPermission

/**
 * 检查并应用权限状态
 */
suspend fun checkAndApplyGalleryGrant(
    context: Context,
    launcher: StorageLauncher,
    requestingPermission: MutableState<Boolean>,
    pickerVisible: MutableState<Boolean>,
) {
    // Runs on the caller's dispatcher; observeGalleryPermission calls this from IO, so only the
    // state update below is moved to Main.
    val granted = checkPhotoPermission(context, launcher)
    withContext(Dispatchers.Main) {
        applyGalleryGrant(granted, requestingPermission, pickerVisible)
    }
}
