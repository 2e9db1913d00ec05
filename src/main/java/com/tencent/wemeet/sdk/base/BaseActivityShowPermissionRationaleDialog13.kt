/*
 * Dialog click handler for a permission rationale WmDialog that marks the PermissionGuide not
 * cancelable, reports the guide's permission as denied through the activity, and dismisses the
 * dialog.
 */
package com.tencent.wemeet.sdk.base

import android.content.DialogInterface
import com.tencent.wemeet.sdk.permissionutils.PermissionGuide
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog

internal class BaseActivityShowPermissionRationaleDialog13(
    private val request: PermissionGuide,
    private val activity: BaseActivity,
    private val dialog: WmDialog,
) : (DialogInterface, Int) -> Unit {
    fun onDeny(di: DialogInterface, i: Int)  {
        request.setCancelable(false)
        // The permission reported comes from the guide, not from the click arguments.
        activity.reportPermissionDenial(request.getPermission())
        dialog.dismiss()
    }



    override fun invoke(p1: DialogInterface, p2: Int) { onDeny(p1, p2) }

}
