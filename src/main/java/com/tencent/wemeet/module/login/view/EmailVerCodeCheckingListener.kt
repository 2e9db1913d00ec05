/*
 * Submits the email verification code to EmailVerCodeCheckingView's view model once the code input
 * is complete, while onCodeChanged does nothing on partial changes.
 */
package com.tencent.wemeet.module.login.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

class EmailVerCodeCheckingListener(private val emailVerCodeView: EmailVerCodeCheckingView): VerificationCodeView.OnCodeChangeListener {
    override fun onCodeChanged(view: View, content: String) {

    }

    override fun onCodeFilled(view: View, content: String) {
        // Takes the code from binding.verificationView and bundles it with the view's email, from
        // and businessId; action 382425532 is also used by VerCodeCheckingListener, which sends
        // area and phone instead.
        emailVerCodeView.viewModel.handle(382425532, Variant.ofMap(
            "email" to emailVerCodeView.email,
            "from" to emailVerCodeView.from,
            "code" to emailVerCodeView.binding.verificationView.code,
            "business_id" to emailVerCodeView.businessId
        ))

    }

}
