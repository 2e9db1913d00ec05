/*
 * Reacts to a permission result for a UIWebViewActivity. On grant it opens the image picker. On
 * denial it reports back to the MediaPlugin with an error code.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class BoardPermissionCallback(private val activity: UIWebViewActivity) : BaseActivity.PermissionCallback {
    override fun onPermissionGranted(isGrantedNow: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "Get permission to select image from camera", null, "unknown_file", "unknown_method", 0)
        activity.showImagePickerFromView()
    }

    override fun onPermissionDenied(permission: String) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "save current board permission onDenied", null, "unknown_file", "unknown_method", 0)
        // Denial is sent as action 24 with erro_code 1. Renaming the key changes the map
        // MediaPlugin receives.
        activity.handleExternalAction(
            "MediaPlugin", 24, mapOf(
                "erro_code" to 1
            )
        )
    }
}
