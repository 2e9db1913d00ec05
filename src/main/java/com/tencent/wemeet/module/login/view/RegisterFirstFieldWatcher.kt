/*
 * After every edit, it sends the text to the RegisterView's view model under the same event that
 * RegisterSecondFieldWatcher uses, with type 1 marking this field.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class RegisterFirstFieldWatcher(private val registerView: RegisterView) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        registerView.getViewModel().handle(
            878554726,
            Variant.ofMap(
                "type" to 1,
                "content" to s.toString()
            )
        )
    }

}
