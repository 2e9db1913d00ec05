/*
 * Switch listener for a QuestionnaireScheduleSettingView: every checked-state change is sent, as a
 * boolean Variant, to the view's view model as action 89121564.
 */
package com.tencent.wemeet.module.settings.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch

class QuestionnaireSwitchListener(private val settingView: QuestionnaireScheduleSettingView) : WMSwitch.OnCheckedChangedListener {
    override fun onSwitchOnChanged(check: Boolean) {
        settingView.getViewModel().handle(89121564, Variant.ofBoolean(check))
    }
}
