/*
 * Sends the phone number check field's text to PhoneNumberCheckingView's view model after each
 * edit, as type 1.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class PhoneNumberCheckingTextWatcher(private val phoneNumberCheckingView: PhoneNumberCheckingView) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        val data = Variant.ofMap("type" to 1, "content" to s.toString())
        // Action 683087970 also carries LoginEmailAuthTextWatcher's type 8 and
        // PasswordReSettingTextWatcher's type 3 input, each on its own view's model.
        phoneNumberCheckingView.viewModel.handle(683087970, data)
    }
}
