/*
 * Sends each change of the schedule switch to the fragment view's view model as a boolean Variant.
 * On and off go to the same action id, told apart only by the boolean.
 */
package com.tencent.wemeet.module.record.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch

class RecordScheduleSwitchListener(
        private val view: RecordScheduleFragmentView
) : WMSwitch.OnCheckedChangedListener {
    override fun onSwitchOnChanged(checked: Boolean) {
        view.viewModel.handle(1004528902, Variant.ofBoolean(checked))
    }
}
