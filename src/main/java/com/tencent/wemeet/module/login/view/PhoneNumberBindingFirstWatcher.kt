/*
 * Sends the phone binding form's first field text to PhoneNumberBindingView's view model after
 * each edit, as type 1.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class PhoneNumberBindingFirstWatcher(private val phoneNumberBindingView: PhoneNumberBindingView) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        val data = Variant.ofMap("type" to 1, "content" to s.toString())
        // PhoneNumberBindingSecondWatcher sends to the same action 1056875271 with type 2, so the
        // type tells the fields apart.
        phoneNumberBindingView.viewModel.handle(1056875271, data)
    }
}
