/*
 * Sends the second SMS code login field's text to SmsCodeLoginView's view model after each edit,
 * as type 2.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class SmsCodeLoginSecondFieldWatcher(private val loginView: SmsCodeLoginView) : SimpleTextWatcher2() {

    override fun afterTextChanged(s: Editable) {
        val d = Variant.ofMap("type" to 2, "content" to s.toString())
        // Uses the same action 594525195 as SmsCodeLoginFirstFieldWatcher, so type 2 is what marks
        // this field.
        loginView.viewModel.handle(594525195, d)
    }
}
