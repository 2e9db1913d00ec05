/*
 * Receives a permission name together with its newly observed granted state.
 */
package com.tencent.wemeet.sdk.util

interface PermissionListener {
    fun onPermissionChanged(permission: String, granted: Boolean)
}
