/*
 * Dialog click handler that passes action code 1 to the PermissionGuide and dismisses the
 * WmDialog, without opening the app settings page.
 */
package com.tencent.wemeet.sdk.base

import android.content.DialogInterface
import com.tencent.wemeet.sdk.permissionutils.PermissionGuide
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog

internal class BaseActivityShowPermissionSettingsGuideDialog141(private val request: PermissionGuide, private val dialog: WmDialog,) :
(DialogInterface, Int) -> Unit {
    fun onCancel(di: DialogInterface, i: Int) {
        request.handleAction(1)
        dialog.dismiss()
    }

    override fun invoke(p1: DialogInterface, p2: Int) {
        onCancel(p1, p2)
    }

}
