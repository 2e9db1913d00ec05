/*
 * SMS code login screen that listens on the default EventBus for PhoneNumberEvent, which
 * PasswordLoginActivity posts when it pauses, and copies the number into its own phone input.
 */
package com.tencent.wemeet.module.login.activity

import android.os.Bundle
import android.view.View
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.module.login.view.PhoneNumberInputView
import com.tencent.wemeet.sdk.account.BaseLoginActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 短信登录页
 */
class SmsCodeLoginActivity(private val layoutId: Int = R.layout.wm_activity_smscode_login) : BaseLoginActivity() {

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        // Registration happens only after the layout exists, so the handler can find
        // viewPhoneNumberInput; unregistration happens in onDestroy after super.
        EventBus.getDefault().register(this)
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
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * No threadMode is given, so EventBus delivers the event on the thread that posted it.
     */
    @Subscribe
    public fun onPhoneNumberResult(event: PhoneNumberEvent) {
        val view = findViewById<PhoneNumberInputView>(R.id.viewPhoneNumberInput)!!
        view.setPhoneNumber(event.phoneNumber)
    }
}
