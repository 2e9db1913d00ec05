/*
 * Logs the outcome of a permission request made from the chat sheet. Only a grant that happens now
 * is also sent to the permission reporter, with the string "true".
 */
package com.tencent.wemeet.module.chat.activity

import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.permissionutils.PermissionReporter
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class PermissionLogCallback : BaseActivity.PermissionCallback {
    override fun onPermissionResult(permission: String, isGrantedNow: Boolean) {
        // A result that is not granted now produces neither a log entry nor a report here.
        if (!isGrantedNow) return
        LoggerHolder.log(6, LogTag.DEFAULT.name, "permission granted for $permission", null, "unknown_file", "unknown_method", 0)
        PermissionReporter.reportPermission(permission, "true")
    }

    override fun onPermissionDenied(permission: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "permission denied", null, "unknown_file", "unknown_method", 0)
    }
}
