/*
 * Adapts BaseActivity.PermissionCallback to two lambdas. Each override calls the superclass
 * handler before its own callback.
 */
package com.tencent.wemeet.module.invite.activity

import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class PermissionRequestCallback(
    private val deniedCallback: ((name: String, ifAskAgain: Boolean) -> Unit)?,
    private val grantedCallback: (name: String) -> Unit
) : BaseActivity.PermissionCallback {

    // BaseActivity's wrapper calls onPermissionDenied(permission) on a grant and
    // onPermissionResult(permission, askAgain) on a denial.
    override fun onPermissionDenied(name: String) {
        super.onPermissionDenied(name)
        grantedCallback.invoke(name)
    }

    override fun onPermissionResult(permission: String, isAllDenied: Boolean) {
        super.onPermissionResult(permission, isAllDenied)
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "denied permission: $permission, ifAskAgain: $isAllDenied",
            null, "unknown_file", "unknown_method", 0
        )
        // The denied callback is optional and is skipped when null. isAllDenied is passed on as
        // its ifAskAgain argument, and the permission is logged either way.
        deniedCallback?.invoke(permission, isAllDenied)
    }
}
