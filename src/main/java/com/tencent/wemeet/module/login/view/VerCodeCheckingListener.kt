/*
 * Submits a phone verification code to VerCodeCheckingView's view model when the code input is
 * filled; onCodeChanged does nothing, so partial input sends nothing.
 */
package com.tencent.wemeet.module.login.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

class VerCodeCheckingListener(private val verCodeView: VerCodeCheckingView): VerificationCodeView.OnCodeChangeListener {
    override fun onCodeChanged(view: View, content: String) {

    }

    override fun onCodeFilled(view: View, content: String) {
        // Sends area, phone and from taken from the view plus the code read from
        // binding.verificationCodeView, under action 382425532, which EmailVerCodeCheckingListener
        // also uses.
        verCodeView.viewModel.handle(382425532, Variant.ofMap(
            "area" to verCodeView.area,
            "phone" to verCodeView.phone,
            "from" to verCodeView.from,
            "code" to verCodeView.binding.verificationCodeView.code
        ))

    }

}
