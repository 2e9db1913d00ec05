/*
 * Email login screen that supplies its layout and gives the base class the btnLogin view as its
 * login content view.
 */
package com.tencent.wemeet.module.login.activity

import android.view.View
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.sdk.account.BaseLoginActivity

/**
 * 邮箱登录页
 */
class EmailLoginActivity(private val layoutId: Int = R.layout.wm_activity_email_login) : BaseLoginActivity() {

    override fun getLoginContentView(): View? {
        return findViewById(R.id.btnLogin)
    }

    override val layoutResId: Int get() {
        return layoutId
    }
}
