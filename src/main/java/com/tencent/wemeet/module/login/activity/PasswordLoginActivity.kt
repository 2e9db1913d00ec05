/*
 * Password login screen that blocks screenshots while it is open. Each time it pauses, it posts
 * the typed phone number on the default EventBus, where SmsCodeLoginActivity receives it.
 */
package com.tencent.wemeet.module.login.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.module.login.view.PhoneNumberInputView
import com.tencent.wemeet.sdk.account.BaseLoginActivity
import org.greenrobot.eventbus.EventBus

/**
 * 密码登录页
 */
class PasswordLoginActivity(private val layoutId: Int = R.layout.wm_activity_password_login) : BaseLoginActivity() {

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        // FLAG_SECURE is set after the base layout setup and is cleared in onDestroy before super
        // runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun getLoginContentView(): View? {
        return findViewById(R.id.btnLogin)
    }

    override fun useDefaultLoginFlow(): Boolean {
        return false
    }

    override val layoutResId: Int get() {
        return layoutId
    }


    override fun onDestroy() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        val view = findViewById<PhoneNumberInputView>(R.id.viewPhoneNumberInput)!!
        // This is posted on every pause, so only subscribers registered at that moment receive it;
        // !! throws if viewPhoneNumberInput is missing.
        EventBus.getDefault().post(PhoneNumberEvent(view.phoneNumber))
    }
}
