/*
 * When the mic permission is denied, the icon view still goes on to request screen capture.
 */
package com.tencent.wemeet.module.screenshare.view

import com.tencent.wemeet.sdk.base.BaseActivity

class MicPermissionCallback(
    private val iconView: ScreenShareIconView,
) : BaseActivity.PermissionCallback {
    
    override fun onPermissionDenied(permission: String) {
        iconView.requestScreenCapture()
    }
}
