/*
 * Applies a permission check's boolean outcome to three Compose state holders through
 * FileSelectorScreen companion setters, always clearing the requesting flag before either branch
 * runs.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState
import org.zennevex.compose.ui.screen.FileSelectorScreen.Companion.setPermissionDenied
import org.zennevex.compose.ui.screen.FileSelectorScreen.Companion.setPermissionRequesting
import org.zennevex.compose.ui.screen.FileSelectorScreen.Companion.setPickerVisible

internal fun applyPermissionResult(
    ok: Boolean,
    requesting: MutableState<Boolean>,
    denied: MutableState<Boolean>,
    picker: MutableState<Boolean>,
) {
    setPermissionRequesting(requesting, false)
    // The branches set denied and picker to opposite values: ok=true gives false/true and ok=false
    // gives true/false, each followed by a console log.
    if (ok) {
        setPermissionDenied(denied, false)
        setPickerVisible(picker, true)
        println("📂 文件访问权限已授予")
    } else {
        setPermissionDenied(denied, true)
        setPickerVisible(picker, false)
        println("📂 文件访问权限被拒绝")
    }
}
