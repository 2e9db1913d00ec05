/*
 * Sends the first SMS code login field's text to SmsCodeLoginView's view model after each edit, as
 * type 1.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class SmsCodeLoginFirstFieldWatcher(private val loginView: SmsCodeLoginView) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        val d = Variant.ofMap("type" to 1, "content" to s.toString())
        // SmsCodeLoginSecondFieldWatcher shares action 594525195 and sends type 2, so the type
        // tells the fields apart.
        loginView.viewModel.handle(594525195, d)
    }
}
