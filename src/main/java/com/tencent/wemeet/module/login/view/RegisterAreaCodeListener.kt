/*
 * On the first global layout pass, puts the area code into the register view's phone input, then
 * detaches itself from the observer.
 */
package com.tencent.wemeet.module.login.view

import android.view.ViewTreeObserver

class RegisterAreaCodeListener(private val registerView: RegisterView, private val areaCode: String) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        registerView.binding.viewPhoneNumberInput.setAreaCode(areaCode)
        registerView.binding.viewPhoneNumberInput.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
