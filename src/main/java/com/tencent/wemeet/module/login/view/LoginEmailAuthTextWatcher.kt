/*
 * Passes the email-auth field's text to LoginEmailAuthView's view model after each edit, tagged
 * type 8.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class LoginEmailAuthTextWatcher(private val loginEmailAuthView: LoginEmailAuthView) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        val data = Variant.ofMap("type" to 8, "content" to s.toString())
        // Action 683087970 is also sent by PasswordReSettingTextWatcher (type 3) and
        // PhoneNumberCheckingTextWatcher (type 1), each on its own view's model.
        loginEmailAuthView.viewModel.handle(683087970, data)
    }
}
