/*
 * Reports the email login field's text to EmailLoginView's view model after every edit.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class EmailLoginTextWatcher(private val emailLoginView: EmailLoginView) : SimpleTextWatcher2() {

    override fun afterTextChanged(s: Editable) {
        // Sends the full current text rather than the changed range, so the view model sees the
        // whole field on each call.
        val data = Variant.ofMap("type" to 8, "content" to s.toString())
        emailLoginView.viewModel.handle(157467317, data)
    }
}
