/*
 * Adapts a Boolean callback to the activity's permission callback: grant gives true, denial false,
 * and cancellation makes no call.
 */
package com.tencent.wemeet.sdk.meeting.settings.calendar

import com.tencent.wemeet.sdk.base.BaseActivity

class PermissionCallback(private val callback: (Boolean) -> Unit) : BaseActivity.PermissionCallback {
    override fun onPermissionGranted(isGrantedNow: Boolean) {
        callback(true)
    }

    override fun onPermissionDenied(permission: String) {
        callback(false)
    }

    override fun onCancelled() {
        // do nothing
    }
}
