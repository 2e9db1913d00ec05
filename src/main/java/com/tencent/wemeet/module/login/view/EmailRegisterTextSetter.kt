/*
 * Fills the register email field with the given address on the next global layout.
 */
package com.tencent.wemeet.module.login.view

import android.view.ViewTreeObserver

class EmailRegisterTextSetter(private val emailRegisterView: EmailRegisterView, private val email: String) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        emailRegisterView.binding.accountEmail.setText(email)
        // Self-removal makes this one-shot; otherwise every later layout pass would overwrite what
        // the user typed.
        emailRegisterView.binding.accountEmail.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
