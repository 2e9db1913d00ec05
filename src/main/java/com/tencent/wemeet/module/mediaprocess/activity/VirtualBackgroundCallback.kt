/*
 * When onPermissionDenied is called, the virtual background activity's setting view is asked to
 * refresh.
 */
package com.tencent.wemeet.module.mediaprocess.activity

import com.tencent.wemeet.sdk.base.BaseActivity

internal class VirtualBackgroundCallback(private val virtualBackgroundActivity: UserSettingVirtualbackground) :
    BaseActivity.PermissionCallback {
    //    权限授予成功
    // PermissionCallbackWrapper raises this one on a grant.
    override fun onPermissionDenied(permission: String) {
        val settingView = virtualBackgroundActivity.settingView
        // Does nothing while the activity has no setting view.
        settingView?.requestRefresh()
    }
}
