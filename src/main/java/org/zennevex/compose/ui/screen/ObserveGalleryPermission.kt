/*
 * Moves the whole check-and-apply step onto the IO dispatcher, so checkPhotoPermission runs off
 * the main thread while checkAndApplyGalleryGrant still switches back to Main for its state
 * writes.
 */
package org.zennevex.compose.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.StorageLauncher

/**
 * 在后台线程检查权限（生命周期监听器）
 */
suspend fun observeGalleryPermission(
    context: Context,
    launcher: StorageLauncher,
    requestingPermission: MutableState<Boolean>,
    pickerVisible: MutableState<Boolean>,
) = withContext(Dispatchers.IO) {
    checkAndApplyGalleryGrant(
        context,
        launcher,
        requestingPermission,
        pickerVisible,
    )
}
