/*
 * Passes the switch's new checked state to the setting view's view model as a boolean, keeping no
 * local state.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch

/**
 * 开启主持人密钥switch点击事件
 */
class HostKeyScheduleSwitchListener(private val settingView: HostKeyScheduleSettingView) : WMSwitch.OnCheckedChangedListener {
    /**
     * On and off are both sent, so the view model always receives the current value.
     */
    override fun onSwitchOnChanged(checked: Boolean) {
        settingView.viewModel.handle(392774306, Variant.ofBoolean(checked))
    }
}
