/*
 * Forwards each edit of the SSO sub-domain field to the SSODomainLoginView's view model as a
 * string, then shows the clear button only while that field has focus and holds text.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class DomainTextWatcherCallback(private val ssoDomainLoginView: SSODomainLoginView): SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        ssoDomainLoginView.getViewModel().handle(
            329328351,
            Variant.ofString(ssoDomainLoginView.domainLoginBinding.ssoSubDomain.text.toString())
        )
        // This is evaluated after the view model call, from the field itself rather than from s.
        // It runs only on text edits, so a focus change alone does not update the button.
        ssoDomainLoginView.domainLoginBinding.clearDomainButton.visibility = if (ssoDomainLoginView.domainLoginBinding.ssoSubDomain.hasFocus() && ssoDomainLoginView.domainLoginBinding.ssoSubDomain.text.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
