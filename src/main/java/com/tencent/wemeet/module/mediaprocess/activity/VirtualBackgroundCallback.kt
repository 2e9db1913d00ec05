package com.tencent.wemeet.module.mediaprocess.activity

import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * Once permission is granted, refreshes the settings view so it shows the newly allowed state.
 */
internal class VirtualBackgroundCallback(private val virtualBackgroundActivity: UserSettingVirtualbackground) :
    BaseActivity.PermissionCallback {
    //    权限授予成功
    override fun onPermissionGranted(permission: String) {
        val settingView = virtualBackgroundActivity.settingView
        // The view may be null, and then nothing is refreshed.
        settingView?.refresh()
    }
}
