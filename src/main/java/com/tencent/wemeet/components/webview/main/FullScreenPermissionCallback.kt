/*
 * Resumes a plugin call once a permission request resolves. On grant it passes the stored params
 * to the container's notifyCommonPluginFromJs. On denial it only writes a log entry, so the call
 * goes no further.
 */
package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class FullScreenPermissionCallback(
    private val container: TranslucentFullScreenContainer,
    private val params: Map<*, *>
) : BaseActivity.PermissionCallback {
    override fun onPermissionGranted(isGrantedNow: Boolean) {
        TranslucentFullScreenContainer.notifyCommonPluginFromJs(container, params)
    }

    override fun onPermissionDenied(permission: String) {
        LoggerHolder.log(
            3, LogTag.DEFAULT.name, "save current board permission onDenied", null,
            "unknown_file", "unknown_method", 0
        )
    }
}
