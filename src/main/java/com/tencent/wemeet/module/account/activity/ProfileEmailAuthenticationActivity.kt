/*
 * Shows the email authentication layout and finishes the activity when the header's left button is
 * pressed. It uses the same header id as ProfileAuthenticationActivity, and the assertion throws
 * if that id is missing.
 */
package com.tencent.wemeet.module.account.activity

import android.os.Bundle
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.HeaderView

/**
 * 邮箱身份验证界面
 */
class ProfileEmailAuthenticationActivity : BaseActivity() {

    override val layoutResId: Int get() = R.layout.wm_activity_profile_email_authentication

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        findViewById<HeaderView>(R.id.profileAuthHeaderView)!!.setLeftClickListener {
            this.finish()
        }
    }
}
