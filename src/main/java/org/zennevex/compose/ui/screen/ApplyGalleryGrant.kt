/*
 * Applies a permission check result to screen state: only when granted is true and
 * isGalleryRequesting() holds are the states updated, and otherwise nothing changes.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState

/**
 * 应用权限授权结果
 */
fun applyGalleryGrant(
    granted: Boolean,
    requestingPermission: MutableState<Boolean>,
    pickerVisible: MutableState<Boolean>,
) {
    if (granted && requestingPermission.isGalleryRequesting()) {
        requestingPermission.setGalleryPermissionDenied(false)
        pickerVisible.setPickerVisible(true)
        println("  生命周期检查：权限状态已更新，从被拒绝变为已授权")
    }
}
