/*
 * Forwards each switch toggle to the schedule view's view model as one handle call. The call
 * carries the checked state as switch_on and the view's scheduleModify value as from_modify.
 */
package com.tencent.wemeet.module.settings.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch

class WaitingRoomScheduleSwitchListener(private val scheduleView: WaitingRoomScheduleSettingView) :
    WMSwitch.OnCheckedChangedListener {
    override fun onSwitchOnChanged(isChecked: Boolean) {
        scheduleView.viewModel.handle(
            878472419,
            Variant.ofMap(
                "switch_on" to isChecked,
                "from_modify" to scheduleView.scheduleModify
            )
        )
    }
}
