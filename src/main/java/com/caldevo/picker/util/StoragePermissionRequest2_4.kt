package com.caldevo.picker.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

/**
 * Collects permission results on the IO dispatcher and runs the matching callback on the main thread.
 *
 * @receiver StoragePermissionUtil
 * @param onGranted eventually granted permission
 * @param onDenied eventually denied permission
 */
suspend fun StoragePermissionUtil.storagePermissionRequest2_4(
    onGranted: () -> Unit,
    onDenied: () -> Unit
) = withContext(Dispatchers.IO) {
    // Each new value cancels the previous block, so a callback still waiting to switch to Main can
    // be dropped if the flow emits again quickly.
    permissionFlow.collectLatest { granted ->
        withContext(Dispatchers.Main) {
            // Callbacks run on Dispatchers.Main, so they may update the UI directly.
            if (granted) onGranted() else onDenied()
        }
    }
}
