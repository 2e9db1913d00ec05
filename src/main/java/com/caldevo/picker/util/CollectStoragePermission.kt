/*
 * Routes every result from the util's permission flow to onGranted or onDenied on the main
 * dispatcher.
 */
package com.caldevo.picker.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

private suspend fun collectStoragePermission(
    util: StoragePermissionUtil,
    onGranted: () -> Unit,
    onDenied: () -> Unit,
) {
    // A newer result cancels a still-pending dispatch of the previous one.
    util.permissionResultFlow.collectLatest { granted ->
        withContext(Dispatchers.Main) {
            if (granted) {
                onGranted()
            } else {
                onDenied()
            }
        }
    }
}
