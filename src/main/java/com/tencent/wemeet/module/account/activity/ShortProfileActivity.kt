/*
 * Shows the short profile layout and gives its header view the default action bound to this
 * activity. The non-null assertion throws if shortProfileHeaderView is missing.
 */
package com.tencent.wemeet.module.account.activity

import android.os.Bundle
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.HeaderView

/**
 * 个人简介展示界面
 */
class ShortProfileActivity : BaseActivity() {

    override val layoutResId: Int get() = R.layout.wm_activity_short_profile

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        findViewById<HeaderView>(R.id.shortProfileHeaderView)!!.setDefaultAction(this)
    }
}
