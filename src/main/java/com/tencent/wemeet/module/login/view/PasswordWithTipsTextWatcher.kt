/*
 * Hands the password-with-tips input's text to PasswordWithTipsInputView's view model after each
 * edit.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class PasswordWithTipsTextWatcher(private val passwordWithTipsInputView: PasswordWithTipsInputView): SimpleTextWatcher2() {
    override fun afterTextChanged(text: Editable) {
        // Sends the text as a bare string Variant rather than a type/content map, so action
        // 836745639 alone identifies it.
        passwordWithTipsInputView.viewModel.handle(836745639, Variant.ofString(text.toString()))
    }
}
