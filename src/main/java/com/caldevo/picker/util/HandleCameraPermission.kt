package com.caldevo.picker.util

import android.Manifest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun handleCameraPermission(
    util: StoragePermissionUtil,
    onGranted: () -> Unit,
    onDenied: () -> Unit,
) {
    if (!util.checkCameraPermission()) {
        // Listen for the permission result before asking for it
        util.scope.launch {
            withContext(Dispatchers.Default) {
                // Every later result on the flow fires a callback, not only this request's;
                // collectLatest can cancel a pending callback when a newer result arrives.
                util.permissionResultFlow.collectLatest { granted ->
                    withContext(Dispatchers.Main) {
                        if (granted) onGranted() else onDenied()
                    }
                }
            }
        }
        util.permissionLauncher.launch(Manifest.permission.CAMERA)
    } else withContext(Dispatchers.Main) {
        // Already granted, so no prompt is shown.
        onGranted()
    }
}
