/*
 * Sets the area code on PasswordLoginView's phone number input on the next global layout, then
 * stops listening.
 */
package com.tencent.wemeet.module.login.view

import android.view.ViewTreeObserver

class PasswordLoginAreaCodeInitListener(private val passwordLoginView: PasswordLoginView, private val areaCode: String):
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        passwordLoginView.binding.viewPhoneNumberInput.setAreaCode(areaCode)
        // Unregistering here keeps later layout passes from resetting the area code the user
        // picked.
        passwordLoginView.binding.viewPhoneNumberInput.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}
