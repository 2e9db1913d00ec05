package com.tencent.wemeet.module.account.activity

import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.HeaderView

/**
 * 个人信息展示界面
 */
class ProfileActivity : BaseActivity() {

    override val layoutId: Int get() = R.layout.wm_account_layout_profile

    override fun onInitView() {
        super.onInitView()
        findViewById<HeaderView>(R.id.profileHeaderView)!!.setDefaultAction(this)
    }
}
