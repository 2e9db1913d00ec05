/*
 * Account info screen that supplies its layout through BaseActivity's layoutResId and, once the
 * layout exists, makes the header's left button close the activity.
 */
package com.tencent.wemeet.module.account.activity

import android.os.Bundle
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.HeaderView

/**
 * 个人信息页
 */
class AccountInfoActivity : BaseActivity() {

    override val layoutResId: Int get() {
        return R.layout.wm_activity_account_info
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)

        // The !! throws if the layout has no view with this id.
        findViewById<HeaderView>(R.id.accountInfoHeaderView)!!.setLeftClickListener {
            finish()
        };
    }
}
