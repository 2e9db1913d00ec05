/*
 * Reports each change of the switch's checked state to the view model of the given
 * ScheduleRefactorView, as a boolean Variant under the fixed code 54.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch

class EnableSwitchListener(private val view: ScheduleRefactorView) : WMSwitch.OnCheckedChangedListener {
    override fun onSwitchOnChanged(checked: Boolean) {
        view.viewModel.handle(54, Variant.ofBoolean(checked))
    }
}
