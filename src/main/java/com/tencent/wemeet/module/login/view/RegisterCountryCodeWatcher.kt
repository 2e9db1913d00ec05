/*
 * After each text change, forwards the phone input's current area code to the register view's view
 * model under the key show_country_code.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class RegisterCountryCodeWatcher(private val registerView: RegisterView) : SimpleTextWatcher2() {

    override fun afterTextChanged(s: Editable) {
        // Sends the input's area code, not the edited text s.
        registerView.viewModel
            .handle(
                729250909,
                Variant.ofMap("show_country_code" to registerView.binding.viewPhoneNumberInput.areaCode)

            )
    }

}
