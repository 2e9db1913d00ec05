/*
 * Handles a denied camera permission by showing a message, through the toaster when one is given
 * and a plain toast otherwise. It then always opens the app's settings screen.
 */
package com.caldevo.picker.view

import android.content.Context
import com.dokar.sonner.ToastType
import com.dokar.sonner.ToasterState
import com.caldevo.picker.util.goToAppSetting

internal class PermissionDeniedAction(
    private val state: ToasterState?,
    private val context: Context
) : () -> Unit {
    private fun showPermissionDenied() {
        if (state != null) {
            state.show("请授予相机权限", type = ToastType.Normal)
        } else {
            context.showToast("请授予相机权限")
        }
        context.goToAppSetting()
    }

    override fun invoke() = showPermissionDenied()
}
