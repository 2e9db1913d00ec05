/*
 * Registration screen that supplies its layout, gives the base class btnRegister as its login
 * content view and returns false from useDefaultLoginFlow.
 */
package com.tencent.wemeet.module.login.activity

import android.view.View
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.sdk.account.BaseLoginActivity

/**
 * 注册页
 */
class RegisterActivity(private val layoutId: Int = R.layout.wm_activity_register) : BaseLoginActivity() {

    override fun getLoginContentView(): View? {
        return findViewById(R.id.btnRegister)
    }

    override fun useDefaultLoginFlow(): Boolean {
        return false
    }

    override val layoutResId: Int get() {
        return layoutId
    }
}
