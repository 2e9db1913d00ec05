/*
 * Dialog click handler for a permission settings-guide WmDialog that opens this app's system
 * settings page, passes action code 0 to the PermissionGuide, then dismisses the dialog.
 */
package com.tencent.wemeet.sdk.base

import android.content.DialogInterface
import com.tencent.wemeet.sdk.permissionutils.PermissionGuide
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog
import com.tencent.wemeet.sdk.util.ApkPackageManager

internal class BaseActivityShowPermissionSettingsGuideDialog131(private val request: PermissionGuide, private val dialog: WmDialog,) :
(DialogInterface, Int) -> Unit {
    fun onOpenSettings(di: DialogInterface, i: Int) {
        ApkPackageManager.instance.openSelfAppSettings()
        request.handleAction(0)
        dialog.dismiss()
    }

    /**
     * The DialogInterface and button index are passed on, but onOpenSettings does not use them.
     */
    override fun invoke(p1: DialogInterface, p2: Int) {
        onOpenSettings(p1 ,p2)
    }
}
