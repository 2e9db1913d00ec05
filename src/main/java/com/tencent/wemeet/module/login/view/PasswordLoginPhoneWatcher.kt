/*
 * Sends the phone number field's text to PasswordLoginView's view model after each edit, tagged
 * type 1.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class PasswordLoginPhoneWatcher(private val passwordLoginView: PasswordLoginView) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        val data = Variant.ofMap("type" to 1, "content" to s.toString())
        // Shares action 569587519 with PasswordLoginPasswordWatcher, which sends type 3 for the
        // password field.
        passwordLoginView.viewModel.handle(569587519, data)
    }
}
