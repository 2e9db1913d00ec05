package com.tencent.wemeet.module.screenshare.view

import com.tencent.wemeet.sdk.base.widget.CastCodeEditText
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class CastCodeInputListener(private val settingView: RoomsMeetingSettingView) :  CastCodeEditText.InputListener {
    override fun onCodeChanged(s: String, isEnabled: Boolean) {
        settingView.refreshClearButtonView()
        // Any change to the code turns off the next button's progress state.
        settingView.binding.btnNext.setProgressEnable(false)
        val tag = LogTag.DEFAULT
        LoggerHolder.log(6, tag.name, "setInputListener text: $s isEnabled: ${settingView.isEnabled}", null, "unknown_file", "unknown_method", 0)
    }
}
