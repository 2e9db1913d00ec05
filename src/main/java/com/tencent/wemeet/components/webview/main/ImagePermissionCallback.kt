/*
 * Handles the result of a gallery permission request for one container, keeping the caller's
 * request code: a grant opens the image picker with that code, and a denial sends MediaPlugin
 * message 24 with erro_code 1.
 */
package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ImagePermissionCallback(private val container: WebViewMainCommonContainer, val requestCode: Long) : BaseActivity.PermissionCallback {
    override fun onPermissionGranted(isGrantedNow: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "Get permission to select image from image", null, "unknown_file", "unknown_method", 0)
        // The Long request code is narrowed to Int here, so the picker receives only its low 32
        // bits.
        WebViewMainCommonContainer.openImagePickerStatic(container, requestCode.toInt())
    }

    override fun onPermissionDenied(permission: String) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "save current board permission onDenied", null, "unknown_file", "unknown_method", 0)
        container.sendPluginMessage("MediaPlugin", 24, Variant.ofMap("erro_code" to 1))
    }
}
