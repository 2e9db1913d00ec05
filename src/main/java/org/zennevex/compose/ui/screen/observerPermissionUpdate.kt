/*
 * Acts only when permission is now granted and the state still marks it denied: it clears the
 * denied flag and shows the picker. If permission is still missing, or was never marked denied,
 * nothing changes.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState

internal fun observerPermissionUpdate(
    hasPermission: Boolean,
    permissionDenied: MutableState<Boolean>,
    pickerVisible: MutableState<Boolean>,
) {
    if (hasPermission && FileSelectorScreen.isPermissionDenied(permissionDenied)) {
        FileSelectorScreen.setPermissionDenied(permissionDenied, false)
        FileSelectorScreen.setPickerVisible(pickerVisible, true)
        println("📂  生命周期检查：权限状态已更新，从被拒绝变为已授权")
    }
}
