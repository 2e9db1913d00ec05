/*
 * Suspends while storagePermissionRequest2_2_1 runs with the same two callbacks on the IO
 * dispatcher.
 */
package com.caldevo.picker.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StoragePermissionUtil.storagePermissionRequest2_2(
    onGranted: () -> Unit,
    onDenied: () -> Unit
) = withContext(Dispatchers.IO) {
    storagePermissionRequest2_2_1(onGranted, onDenied)
}
