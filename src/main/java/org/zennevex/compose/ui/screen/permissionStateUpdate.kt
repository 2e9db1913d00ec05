/*
 * Applies the first permission check. With permission, it shows the picker and clears the denied
 * flag. Without it, it passes every state holder, the scope, context and launcher to
 * FileSelectorScreen.requestStoragePermission. photoPermissionCheck calls this on the main
 * dispatcher.
 */
package org.zennevex.compose.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.zennevex.compose.utils.StorageLauncher

internal fun permissionStateUpdate(
    hasPermission: Boolean,
    pickerVisible: MutableState<Boolean>,
    permissionDenied: MutableState<Boolean>,
    scope: CoroutineScope,
    requesting: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    context: Context,
    launcher: StorageLauncher
) {
    // Both flags are written, so a denied flag left true from an earlier check is cleared once the
    // picker is shown.
    if (hasPermission) {
        FileSelectorScreen.setPickerVisible(pickerVisible, true)
        FileSelectorScreen.setPermissionDenied(permissionDenied, false)
        println("📂 初始检查：已有文件访问权限")
    } else {
        // 没有权限，立即发起权限申请
        FileSelectorScreen.requestStoragePermission(
            scope,
            requesting,
            loading,
            context,
            launcher,
            permissionDenied,
            pickerVisible
        )
    }
}
