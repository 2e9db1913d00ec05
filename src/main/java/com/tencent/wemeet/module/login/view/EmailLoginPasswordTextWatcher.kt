/*
 * After every change to the watched field, it sends the full text to the EmailLoginView's view
 * model as a map whose type is 3 and whose content is the text.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class EmailLoginPasswordTextWatcher(private val emailLoginView: EmailLoginView) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        emailLoginView.getViewModel().handle(
            157467317,
            Variant.ofMap(
                "type" to 3,
                "content" to s.toString()
            )
        )
    }

}
