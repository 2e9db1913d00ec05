package com.tencent.wemeet.module.settings.activity

import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * Turns the permission callbacks into one boolean: true when granted, false when denied.
 */
class ResultCallback(
    private val callback : (Boolean) -> Unit
) : BaseActivity.PermissionCallback {
    /**
     * Cancelling calls nothing, so the callback may never fire.
     */
    override fun onRequestCancel() {
    }

    override fun onPermissionGranted(permission: String) {
        callback(true)
    }

    override fun onPermissionDenied(permission: String, shouldShowRequestPermissionRationale: Boolean) {
        callback(false)
    }
}
