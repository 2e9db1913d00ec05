/*
 * Sends the speaking language picked in a radio group to the settings view's view model as index 0
 * or 1. While setEnabled(false) is in effect, check changes are dropped instead of forwarded.
 */
package com.tencent.wemeet.module.siminterpret.view

import android.widget.RadioGroup

import com.tencent.wemeet.module.siminterpret.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

class SpeakLangSwitchListener(private val settingView: InMeetingTranslatorSettingView) :
    RadioGroup.OnCheckedChangeListener {
    private var enabled: Boolean = true

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (enabled) {
            // Any other checked id, including the -1 sent when the group is cleared, sends
            // nothing.
            when (checkedId) {
                R.id.speakSwitchLang1 -> settingView.getViewModel()
                    .handle(888070, Variant.ofInt(0))
                R.id.speakSwitchLang2 -> settingView.getViewModel()
                    .handle(888070, Variant.ofInt(1))
            }
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
