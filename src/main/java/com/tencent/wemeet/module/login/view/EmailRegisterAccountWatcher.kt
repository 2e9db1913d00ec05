/*
 * Passes the register account field's text to EmailRegisterView's view model after each edit.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class EmailRegisterAccountWatcher(private val emailRegisterView: EmailRegisterView) : SimpleTextWatcher2() {

    override fun afterTextChanged(s: Editable) {
        val data = Variant.ofMap("type" to 8, "content" to s.toString())
        // Shares action 768232014 with EmailRegisterSecondWatcher; only the type value (8 here, 2
        // there) tells the two fields apart.
        emailRegisterView.viewModel.handle(768232014, data)
    }
}
