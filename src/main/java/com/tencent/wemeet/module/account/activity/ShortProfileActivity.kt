package com.tencent.wemeet.module.account.activity

import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.HeaderView

/**
 * 个人简介展示界面
 */
class ShortProfileActivity : BaseActivity() {

    override val layoutId: Int get() = R.layout.wm_activity_short_profile

    override fun onInitView() {
        super.onInitView()
        findViewById<HeaderView>(R.id.shortProfileHeaderView)!!.setDefaultAction(this)
    }
}
