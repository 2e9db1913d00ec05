/*
 * Sends a password setting field's text to PasswordSettingView's view model after each edit, as
 * type 5.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class PasswordSettingTrimmedWatcher(private val passwordSettingView: PasswordSettingView) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        // trim() drops leading and trailing whitespace, so " ab " arrives as "ab" while inner
        // spaces stay.
        val data = Variant.ofMap("type" to 5, "content" to s.toString().trim())
        passwordSettingView.viewModel.handle(616638639, data)
    }
}
