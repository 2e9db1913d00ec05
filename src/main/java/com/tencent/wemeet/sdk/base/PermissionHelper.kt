/*
 * Wraps the BaseActivity behind an MVVM view so view code can ask for a permission. The from
 * factory resolves the activity once, and each request goes to the BaseActivity requestPermission
 * extension.
 */
package com.tencent.wemeet.sdk.base

import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.base.ext.requestPermission

/** Asks the activity of a view for permissions. */
class PermissionHelper private constructor(private val activity: BaseActivity) {
    fun requestPermission(permission: String, rationale: String, settings: String, callback: BaseActivity.PermissionCallback) =
        activity.requestPermission(permission, rationale, settings, callback)

    companion object {
        fun from(view: MVVMView<*>) = PermissionHelper(MVVMViewHelper.getBaseActivity(view))
    }
}
