/*
 * Forwards each edit of the SSO email field to the SSOEmailLoginView's view model as a string,
 * then shows the clear button only while that field has focus and holds text.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class EmailTextWatcherCallback(private val ssoEmailLoginView: SSOEmailLoginView): SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        ssoEmailLoginView.getViewModel().handle(
            381043571,
            Variant.ofString(ssoEmailLoginView.emailLoginBinding.ssoEmailInput.text.toString())
        )
        // This is evaluated after the view model call, from the field itself rather than from s.
        // It runs only on text edits, so a focus change alone does not update the button.
        ssoEmailLoginView.emailLoginBinding.clearSsoEmailButton.visibility = if (ssoEmailLoginView.emailLoginBinding.ssoEmailInput.hasFocus() && ssoEmailLoginView.emailLoginBinding.ssoEmailInput.text.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
