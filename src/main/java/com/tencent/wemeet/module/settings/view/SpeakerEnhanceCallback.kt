package com.tencent.wemeet.module.settings.view

import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * Reports the speaker-enhance permission flow to the view model.
 */
class SpeakerEnhanceCallback(private val settingView: SpeakerEnhanceSettingView) : BaseActivity.PermissionCallback {
    override fun onPermissionDenied(permission: String) {
        // The base activity's wrapper calls this one when the permission is granted.
        settingView.getViewModel().handle(365577)
    }

    override fun onPermissionResult(permission: String, isGrantedNow: Boolean) {
    }

    override fun onPermissionGranted(granted: Boolean) {
        // Called with the answer to the rationale dialog; only a refusal is reported.
        if (!granted) {
            settingView.getViewModel().handle(339439)
        }
    }

}
