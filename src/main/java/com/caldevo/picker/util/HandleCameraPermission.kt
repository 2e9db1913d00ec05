package com.caldevo.picker.util

import android.Manifest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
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
                // Only the next result on the flow fires a callback for this request.
                val granted = util.permissionResultFlow.first()
                withContext(Dispatchers.Main) {
                    if (granted) onGranted() else onDenied()
                }
            }
        }
        util.permissionLauncher.launch(Manifest.permission.CAMERA)
    } else withContext(Dispatchers.Main) {
        // Already granted, so no prompt is shown.
        onGranted()
    }
}
