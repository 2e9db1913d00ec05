/*
 * Turns the base activity's permission callbacks into one boolean: a grant reports true, a denial
 * reports false, and a cancellation reports nothing.
 */
package com.tencent.wemeet.module.settings.activity

import com.tencent.wemeet.sdk.base.BaseActivity

class ResultCallback(
    private val callback : (Boolean) -> Unit
) : BaseActivity.PermissionCallback {
    override fun onCancelled() {
    }

    override fun onPermissionGranted(isGrantedNow: Boolean) {
        callback(true)
    }

    override fun onPermissionDenied(permission: String) {
        callback(false)
    }
}
