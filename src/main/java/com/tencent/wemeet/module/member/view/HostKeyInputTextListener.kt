/*
 * Sends the edited host key text from the dialog callback to the input view's view model as a
 * string event.
 */
package com.tencent.wemeet.module.member.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

/**
 * 输入键监听
 */
class HostKeyInputTextListener(private val inputView: HostKeyInputView) : HostKeyInputDialog.HostKeyInputListener {
    override fun afterTextChanged(s: Editable?) {
        // Null text sends nothing.
        s ?: return
        inputView.viewModel.handle(806371, Variant.ofString(s.toString()))
    }
}
