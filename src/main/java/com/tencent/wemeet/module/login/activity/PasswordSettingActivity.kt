/*
 * Password setting screen that supplies its layout and gives the base class the btnConfirm view as
 * its login content view.
 */
package com.tencent.wemeet.module.login.activity

import android.view.View
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.sdk.account.BaseLoginActivity

/**
 * 设置密码页
 */
class PasswordSettingActivity(private val layoutId: Int = R.layout.wm_activity_password_setting) : BaseLoginActivity() {

    override fun getLoginContentView(): View? {
        return findViewById(R.id.btnConfirm)
    }

    override val layoutResId: Int get() {
        return layoutId
    }
}
