package com.tencent.wemeet.module.account.activity

import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.HeaderView

/**
 * 关于页
 */
class AppAboutActivity : BaseActivity() {

    override val layoutId: Int get() {
        return R.layout.wm_activity_abouts
    }

    /**
     * super.initView runs first so base setup is done before the header view is used.
     */
    override fun initView() {
        super.initView()

        // The header sets up its default behaviour with this activity.
        findViewById<HeaderView>(R.id.aboutHeaderView)!!.setDefaultAction(this)
    }
}
