/*
 * Sends the SMS code input's text to SmsCodeInputView's view model after each edit, as type 2.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class SmsCodeInputTextWatcher(
    private val inputView: SmsCodeInputView,
) : SimpleTextWatcher2() {

    override fun afterTextChanged(s: Editable) {
        val data = Variant.ofMap("type" to 2, "content" to s.toString())
        // Sends the whole field each time, so the view model sees partial codes as they are typed.
        inputView.viewModel.handle(812215109, data)
    }
}
