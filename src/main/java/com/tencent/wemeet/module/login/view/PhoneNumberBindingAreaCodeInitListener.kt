/*
 * Copies PhoneNumberBindingView's area into its phone number input's area code on the next global
 * layout.
 */
package com.tencent.wemeet.module.login.view

import android.view.ViewTreeObserver

class PhoneNumberBindingAreaCodeInitListener(private val phoneNumberBindingView: PhoneNumberBindingView):
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // area is read when the callback runs, not when the listener is created.
        phoneNumberBindingView.binding.viewPhoneNumberInput.setAreaCode(phoneNumberBindingView.area)
        // Self-removal makes this one-shot, so later layouts don't reset the area code.
        phoneNumberBindingView.binding.viewPhoneNumberInput.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
