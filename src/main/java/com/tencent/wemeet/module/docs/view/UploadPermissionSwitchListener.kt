/*
 * Forwards every on/off change of the upload-permission switch to the given
 * DocScheduleSettingView's view model as a boolean Variant.
 */
package com.tencent.wemeet.module.docs.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch

class UploadPermissionSwitchListener(private val scheduleView: DocScheduleSettingView) :
    WMSwitch.OnCheckedChangedListener {
    override fun onSwitchOnChanged(checked: Boolean) {
        scheduleView.getViewModel().handle(460440045, checked.let {
            Variant.CREATOR.ofBoolean(it)
        })
    }
}
