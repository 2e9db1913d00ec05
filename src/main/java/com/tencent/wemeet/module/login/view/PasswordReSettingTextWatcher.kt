/*
 * Sends the password reset field's text to PasswordReSettingView's view model after each edit, as
 * type 3.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class PasswordReSettingTextWatcher(private val passwordReSettingView: PasswordReSettingView) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        val data = Variant.ofMap("type" to 3, "content" to s.toString())
        // The text goes out untrimmed; PasswordSettingTrimmedWatcher is the one watcher here that
        // strips surrounding whitespace first.
        passwordReSettingView.viewModel.handle(683087970, data)
    }
}
