/*
 * Handles the result of a camera permission request for one container: a grant opens the image
 * picker through the container's static bridge, and a denial reports the failure to the web side
 * instead.
 */
package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class CameraPermissionCallback(private val container: WebViewMainCommonContainer) : BaseActivity.PermissionCallback {
    override fun onPermissionGranted(isGrantedNow: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "Get permission to select image from camera", null, "unknown_file", "unknown_method", 0)
        WebViewMainCommonContainer.openImagePickerBridge(container)
    }

    override fun onPermissionDenied(permission: String) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "save current board permission onDenied", null, "unknown_file", "unknown_method", 0)
        // A denial is reported as MediaPlugin message 24 with erro_code 1, the same payload the
        // gallery permission callback sends.
        container.sendPluginMessage("MediaPlugin", 24, Variant.ofMap("erro_code" to 1))
    }
}
