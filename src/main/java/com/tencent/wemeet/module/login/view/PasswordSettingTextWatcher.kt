/*
 * Sends a password setting field's raw text to PasswordSettingView's view model after each edit,
 * as type 3.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class PasswordSettingTextWatcher(private val passwordSettingView: PasswordSettingView) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        val data = Variant.ofMap("type" to 3, "content" to s.toString())
        // PasswordSettingTrimmedWatcher uses this action 616638639 too, but with type 5 and
        // trimmed text.
        passwordSettingView.viewModel.handle(616638639, data)
    }
}
