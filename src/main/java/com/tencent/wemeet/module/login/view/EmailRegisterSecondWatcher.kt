/*
 * Passes a second register field's text to EmailRegisterView's view model after each edit.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class EmailRegisterSecondWatcher(private val emailRegisterView: EmailRegisterView) : SimpleTextWatcher2() {

    override fun afterTextChanged(s: Editable) {
        val data = Variant.ofMap("type" to 2, "content" to s.toString())
        // Uses the same action id as EmailRegisterAccountWatcher, so the type value 2 is what
        // marks this field's input.
        emailRegisterView.viewModel.handle(768232014, data)
    }
}
