/*
 * Password reset screen that supplies its layout and gives the base class the btnConfirm view,
 * declared non-null, as its login content view.
 */
package com.tencent.wemeet.module.login.activity

import android.view.View
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.sdk.account.BaseLoginActivity

/**
 * 重置密码页
 */
class PasswordReSettingActivity(private val layoutId: Int = R.layout.wm_activity_password_resetting) : BaseLoginActivity() {

    override val layoutResId: Int get() {
        return layoutId
    }

    override fun getLoginContentView(): View {
        return findViewById(R.id.btnConfirm)
    }

}
