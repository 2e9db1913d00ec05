/*
 * Forwards microphone and camera permission changes to the platform layer, passing the granted
 * flag as that device's availability.
 */
package com.tencent.wemeet.module.base

import android.Manifest
import com.tencent.wemeet.sdk.util.PermissionListener
import com.tencent.wemeet.sdk.wmp.PlatformExt

/**
 * 麦克风|摄像头的状态变更监听
 */
internal class AvPermissionListener : PermissionListener {
    override fun onPermissionChanged(permission: String, granted: Boolean) {
        // Permissions other than these two are ignored.
        if (permission == Manifest.permission.RECORD_AUDIO) {
            PlatformExt.onMicAvailableStateChangeChanged(granted)
        } else if (permission == Manifest.permission.CAMERA) {
            PlatformExt.onCameraAvailableStateChanged(granted)
        }
    }
}
