/*
 * Switch listener for an AnonymousMeetingScheduleSettingView: each toggle sends the new checked
 * state, wrapped as a boolean Variant, to that view's view model as action 503245214.
 */
package com.tencent.wemeet.module.settings.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch

class AnonymousMeetingScheduleSwitchListener(
    private val settingView: AnonymousMeetingScheduleSettingView,
) : WMSwitch.OnCheckedChangedListener {
    override fun onSwitchOnChanged(check: Boolean) {
        settingView.getViewModel().handle(503245214, Variant.ofBoolean(check))
    }

}
