/*
 * Reports edits of a guest phone-check input to GuestCheckPhoneView's view model, marking them
 * with integer type 1.
 */
package com.tencent.wemeet.module.login.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class GuestCheckPhoneTypeOneWatcher(private val guestCheckPhoneView: GuestCheckPhoneView): SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        // Builds the map with set() under long field-name keys, unlike the short type/content maps
        // elsewhere; GuestCheckPhoneTypeTwoWatcher sends the same action 108850 with type 2.
        val data = Variant.newMap()
        data.set("CommonCheckPhoneInputChangeFields_kIntegerType", 1)
        data.set("CommonCheckPhoneInputChangeFields_kStringContent", s.toString())
        guestCheckPhoneView.viewModel.handle(108850, data)
    }
}
