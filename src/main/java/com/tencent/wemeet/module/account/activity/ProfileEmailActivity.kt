/*
 * Shows the email layout and gives its header view the default action bound to this activity. The
 * non-null assertion throws if profileEmailHeaderView is missing from the layout.
 */
package com.tencent.wemeet.module.account.activity

import android.os.Bundle
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.HeaderView

/**
 * 邮箱信息界面
 */
class ProfileEmailActivity : BaseActivity() {

    override val layoutResId: Int get() = R.layout.wm_activity_account_email

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        findViewById<HeaderView>(R.id.profileEmailHeaderView)!!.setDefaultAction(this)
    }
}
