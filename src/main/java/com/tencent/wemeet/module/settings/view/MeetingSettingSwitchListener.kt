/*
 * Switch listener for a MeetingSettingScheduleSettingView: every checked-state change is sent, as
 * a boolean Variant, to the view's view model as action 17952975.
 */
package com.tencent.wemeet.module.settings.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch

class MeetingSettingSwitchListener(private val settingView: MeetingSettingScheduleSettingView) : WMSwitch.OnCheckedChangedListener {
    override fun onSwitchOnChanged(check: Boolean) {
        settingView.getViewModel().handle(17952975, Variant.ofBoolean(check))
    }

}
