/*
 * Sends each toggle of the secretive-meeting switch to the setting view's view model as a boolean.
 */
package com.tencent.wemeet.module.meetingroom.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch

class MeetingRoomSwitchListener(private val settingView: ScheduleMeetingRoomSettingView) :
    WMSwitch.OnCheckedChangedListener {

    /**
     * The value is read back from the switch's isSwitchOn, not taken from isChecked.
     */
    override fun onSwitchOnChanged(isChecked: Boolean) {
        settingView.viewModel.handle(
            216420704,
            Variant.ofBoolean(settingView.binding.clSecretiveMeeting.isSwitchOn)
        )
    }

}
