/*
 * Email authentication step of login that supplies its layout, gives the base class btnNext as its
 * login content view and returns false from useDefaultLoginFlow.
 */
package com.tencent.wemeet.module.login.activity

import android.view.View
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.sdk.account.BaseLoginActivity

class LoginEmailAuthActivity(private val layoutId: Int = R.layout.wm_activity_login_email_auth) : BaseLoginActivity() {

    override fun getLoginContentView(): View? {
        return findViewById<View>(R.id.btnNext)
    }

    override val layoutResId: Int get() {
        return layoutId
    }

    override fun useDefaultLoginFlow(): Boolean {
        return false
    }

}
