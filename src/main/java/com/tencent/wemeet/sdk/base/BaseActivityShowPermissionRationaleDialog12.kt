/*
 * Dialog click handler for a permission rationale WmDialog that marks the PermissionGuide
 * cancelable, runs onGranted, then dismisses the dialog.
 */
package com.tencent.wemeet.sdk.base

import android.content.DialogInterface
import com.tencent.wemeet.sdk.permissionutils.PermissionGuide
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog

internal class BaseActivityShowPermissionRationaleDialog12(
    private val request: PermissionGuide,
    private val onGranted: () -> Unit,
    private val dialog: WmDialog,
)  : (DialogInterface, Int) -> Unit {
    fun onAllow(di: DialogInterface, i: Int) {
        // This is set before onGranted runs, so the callback already sees the request as
        // cancelable.
        request.setCancelable(true)
        onGranted()
        dialog.dismiss()
    }

    override fun invoke(p1: DialogInterface, p2: Int) { onAllow(p1, p2) }

}
