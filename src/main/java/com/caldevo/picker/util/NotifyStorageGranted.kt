/*
 * Invokes the grant callback directly, on whatever dispatcher the caller uses.
 */
package com.caldevo.picker.util

private suspend fun notifyStorageGranted(onGranted: () -> Unit) {
    onGranted()
}
