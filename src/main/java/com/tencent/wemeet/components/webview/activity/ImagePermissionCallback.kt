/*
 * Handles the result of a permission request made before picking an image. When permission is
 * granted, it starts the image chooser with the stored request code. When it is denied, it sends
 * an error to the activity's MediaPlugin action path.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * [UIWebViewActivity] 关于图片选择权限的回调
 *
 * @param activity 关联的[UIWebViewActivity]
 * @param requestCode 图片的请求码
 */
internal class ImagePermissionCallback(
    private val activity: UIWebViewActivity,
    private val requestCode: Long
) : BaseActivity.PermissionCallback {
    /**
     * 授权成功
     */
    override fun onPermissionGranted(isGrantedNow: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "Get permission to select image from image", null, "unknown_file", "unknown_method", 0)
        // The request code is stored as a Long and narrowed to Int for the chooser call.
        UIWebViewActivity.startChooseImage(activity, requestCode.toInt())
        return
    }

    /**
     * 权限被拒绝，向MediaPlugin返回错误码
     */
    override fun onPermissionDenied(permission: String) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "save current board permission onDenied", null, "unknown_file", "unknown_method", 0)
        // Denial is reported as the fixed action id 24 to MediaPlugin, with erro_code set to 1.
        activity.handleExternalAction(
            "MediaPlugin",
            24,
            mapOf("erro_code" to 1)
        )
    }
}
