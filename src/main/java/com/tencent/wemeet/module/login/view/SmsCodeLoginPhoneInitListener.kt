/*
 * Puts a phone number into SmsCodeLoginView's phone number input once, on the next global layout.
 */
package com.tencent.wemeet.module.login.view

import android.view.ViewTreeObserver

class SmsCodeLoginPhoneInitListener(private val loginView: SmsCodeLoginView, private val phoneNumber: String):
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        loginView.binding.phoneNumberInput.setPhoneNumber(phoneNumber)
        // Unregistering stops later layout passes from overwriting the user's edits.
        loginView.binding.phoneNumberInput.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}
