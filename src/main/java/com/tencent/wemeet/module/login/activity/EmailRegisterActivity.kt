/*
 * Email registration screen that supplies its layout and gives the base class the btnPhoneRegister
 * view as its login content view.
 */
package com.tencent.wemeet.module.login.activity

import android.view.View
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.sdk.account.BaseLoginActivity

/**
 * 邮箱注册页
 */
class EmailRegisterActivity(private val layoutId: Int = R.layout.wm_activity_email_register) : BaseLoginActivity() {

    override fun getLoginContentView(): View? {
        return findViewById(R.id.btnPhoneRegister)
    }

    override val layoutResId: Int get() {
        return layoutId
    }

}
