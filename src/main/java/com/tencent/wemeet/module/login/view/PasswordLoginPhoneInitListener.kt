/*
 * Puts a phone number into PasswordLoginView's phone number input a single time, on the next
 * global layout.
 */
package com.tencent.wemeet.module.login.view

import android.view.ViewTreeObserver

class PasswordLoginPhoneInitListener(private val passwordLoginView: PasswordLoginView, private val phoneNumber: String):
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        passwordLoginView.binding.viewPhoneNumberInput.setPhoneNumber(phoneNumber)
        // Removing the listener after the first call stops each following layout from overwriting
        // typed digits.
        passwordLoginView.binding.viewPhoneNumberInput.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
