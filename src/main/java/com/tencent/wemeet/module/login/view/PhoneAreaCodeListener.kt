/*
 * Sets the area code on the phone number input at the next global layout, then unregisters itself
 * so later layouts don't repeat it.
 */
package com.tencent.wemeet.module.login.view

import android.view.ViewTreeObserver

class PhoneAreaCodeListener(
    private val phoneNumberView: PhoneNumberCheckingView,
    private val areaCode: String
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        phoneNumberView.binding.viewPhoneNumberInput.setAreaCode(areaCode)
        phoneNumberView.binding.viewPhoneNumberInput.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
