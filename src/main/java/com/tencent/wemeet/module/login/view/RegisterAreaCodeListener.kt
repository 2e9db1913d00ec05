package com.tencent.wemeet.module.login.view

import android.view.ViewTreeObserver

/**
 * Applies the area code after layout, once only, by removing itself.
 */
class RegisterAreaCodeListener(private val registerView: RegisterView, private val areaCode: String) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        registerView.binding.countryCodeView.setAreaCode(areaCode)
        registerView.binding.countryCodeView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
