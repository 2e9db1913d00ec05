package com.tencent.wemeet.module.account.activity

import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.HeaderView

/**
 * 邮箱信息界面
 */
class ProfileEmailActivity : BaseActivity() {

    override val layoutId: Int get() = R.layout.wm_activity_account_email

    override fun onInitView() {
        super.onInitView()
        findViewById<HeaderView>(R.id.profileEmailHeaderView)!!.setDefaultAction(this)
    }
}
