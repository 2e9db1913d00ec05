/*
 * Applies a finished permission request to screen state, ending the request with
 * setGalleryRequesting(false) before branching on the outcome.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState

/**
 * 应用权限请求结果
 */
fun applyRequestPermissionResult(
    granted: Boolean,
    requestingPermission: MutableState<Boolean>,
    permissionDenied: MutableState<Boolean>,
    pickerVisible: MutableState<Boolean>,
) {
    requestingPermission.setGalleryRequesting(false)
    // The granted and denied branches write opposite values, so the denied flag and picker
    // visibility stay inverse to each other.
    if (granted) {
        permissionDenied.setGalleryPermissionDenied(false)
        pickerVisible.setPickerVisible(true)
        println(" 权限已授予")
    } else {
        permissionDenied.setGalleryPermissionDenied(true)
        pickerVisible.setPickerVisible(false)
        println(" 权限被拒绝")
    }
}
