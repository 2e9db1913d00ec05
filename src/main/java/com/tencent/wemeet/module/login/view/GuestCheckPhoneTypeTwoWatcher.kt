/*
 * Reports edits of the second guest phone-check input to GuestCheckPhoneView's view model with
 * integer type 2.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class GuestCheckPhoneTypeTwoWatcher(private val guestCheckPhoneView: GuestCheckPhoneView): SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        val data = Variant.newMap()
        // The type value is the only thing separating this field from
        // GuestCheckPhoneTypeOneWatcher, which uses the same keys and action 108850.
        data.set("CommonCheckPhoneInputChangeFields_kIntegerType", 2)
        data.set("CommonCheckPhoneInputChangeFields_kStringContent", s.toString())
        guestCheckPhoneView.viewModel.handle(108850, data)
    }
}
