/*
 * Supplies a PermissionProcessor for a BaseActivity as a no-argument function, and each invoke
 * constructs a new processor bound to that activity.
 */
package com.tencent.wemeet.sdk.base

import com.tencent.wemeet.sdk.permissionutils.PermissionProcessor

internal class BaseActivityMPermissionProcessor2(private val activity: BaseActivity) : () -> PermissionProcessor {
    private fun createPermissionProcessor(): PermissionProcessor {
        return PermissionProcessor(activity)
    }

    override fun invoke(): PermissionProcessor = createPermissionProcessor()
}
