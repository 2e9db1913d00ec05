/*
 * Watches the schedule settings text field. After an edit it sends the full text to the setting
 * view's view model, then shows the clear button only while there is text.
 */
package com.tencent.wemeet.module.member.view

import android.text.Editable
import android.text.TextWatcher
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.view.setVisible

/**
 * 预约设置输入框监听
 */
class HostKeyScheduleTextWatcher(private val settingView: HostKeyScheduleSettingView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Null text skips both steps and leaves the clear button as it was.
        s ?: return
        settingView.viewModel.handle(588707561, Variant.ofString(s.toString()))
        settingView.binding.clearHostKeyButton.setVisible(s.toString().length > 0)
    }
}
