package com.tencent.wemeet.module.login.view

import android.text.Editable
import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

/**
 * Sends the field's full text to the view model. The clear button appears only while the field is
 * focused and holds text.
 */
class EmailTextWatcherCallback(private val ssoEmailLoginView: SSOEmailLoginView): SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        ssoEmailLoginView.getViewModel().handle(
            381043571,
            Variant.ofString(ssoEmailLoginView.emailLoginBinding.emailEditText.text.toString())
        )
        ssoEmailLoginView.emailLoginBinding.emailClearButton.visibility = if (ssoEmailLoginView.emailLoginBinding.emailEditText.hasFocus() && ssoEmailLoginView.emailLoginBinding.emailEditText.text.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
