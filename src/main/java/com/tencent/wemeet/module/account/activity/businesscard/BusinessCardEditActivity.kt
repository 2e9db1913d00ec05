package com.tencent.wemeet.module.account.activity.businesscard

import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.HeaderView

class BusinessCardEditActivity : BaseActivity() {
    override fun bj(): Int = R.layout.wm_activity_business_card_edit

    override fun cE() {
        super.cE()
        // The header's left button only closes this screen; nothing is returned to the caller.
        findViewById<HeaderView>(R.id.businessCardEditHeaderView)!!.setLeftClickListener { finish() }
    }
}
