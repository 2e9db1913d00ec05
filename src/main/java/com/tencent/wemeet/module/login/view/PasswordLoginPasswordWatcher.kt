/*
 * Sends the password field's text to PasswordLoginView's view model after each edit, tagged type
 * 3.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class PasswordLoginPasswordWatcher(private val passwordLoginView: PasswordLoginView) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        val data = Variant.ofMap("type" to 3, "content" to s.toString())
        // PasswordLoginPhoneWatcher uses the same action 569587519 with type 1, so the type is
        // what separates password input from phone input.
        passwordLoginView.viewModel.handle(569587519, data)
    }
}
