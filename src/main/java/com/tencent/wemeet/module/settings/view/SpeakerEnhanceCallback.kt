package com.tencent.wemeet.module.settings.view

import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * Reports the speaker-enhance permission flow to the view model.
 */
class SpeakerEnhanceCallback(private val settingView: SpeakerEnhanceSettingView) : BaseActivity.PermissionCallback {
    override fun onPermissionRequested(permission: String) {
        // Runs as soon as the request is made, before the user has answered.
        settingView.getViewModel().handle(365577)
    }

    override fun onPermissionChecked(permission: String, first: Boolean) {
    }

    override fun onPermissionResult(granted: Boolean) {
        // Only a denial is reported. A grant sends nothing.
        if (!granted) {
            settingView.getViewModel().handle(339439)
        }
    }

}
