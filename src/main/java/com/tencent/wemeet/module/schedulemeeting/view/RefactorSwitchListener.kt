/*
 * On each switch change, refreshes the view's calendar tips first and then sends the new value to
 * the view model as a boolean under code 22.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch

class RefactorSwitchListener(private val view: ScheduleRefactorView) : WMSwitch.OnCheckedChangedListener {
    override fun onSwitchOnChanged(checked: Boolean) {
        // The tips get the current result of isPeriodCheckedOf alongside the switch value, so they
        // reflect both settings.
        ScheduleRefactorView.updateCalendarTipsFor(view, ScheduleRefactorView.isPeriodCheckedOf(view), checked)
        view.viewModel.handle(22, Variant.ofBoolean(checked))
    }
}
