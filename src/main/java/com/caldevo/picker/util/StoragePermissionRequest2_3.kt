/*
 * Collects permissionFlow on the IO dispatcher and, for each emitted value, calls onGranted or
 * onDenied on the main dispatcher.
 */
package com.caldevo.picker.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

suspend fun StoragePermissionUtil.storagePermissionRequest2_3(
    onGranted: () -> Unit,
    onDenied: () -> Unit
) = withContext(Dispatchers.IO) {
    // Suspends until the flow completes, and a newer value cancels a callback dispatch that has
    // not finished.
    permissionFlow.collectLatest { granted ->
        withContext(Dispatchers.Main) {
            if (granted) onGranted() else onDenied()
        }
    }
}
