/*
 * A one-shot layout listener that writes the given number into RegisterView's phone input once a
 * global layout pass occurs.
 */
package com.tencent.wemeet.module.login.view

import android.view.ViewTreeObserver

class PhoneNumberLayoutListener(
    private val registerView: RegisterView,
    private val phoneNumber: String) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        registerView.binding.viewPhoneNumberInput.setPhoneNumber(phoneNumber)
        // The listener removes itself, so later layout passes never overwrite what the user types.
        registerView.binding.viewPhoneNumberInput.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}
