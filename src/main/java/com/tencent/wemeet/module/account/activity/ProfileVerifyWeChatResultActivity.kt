/*
 * Shows the verification result layout and gives its header view the default action bound to this
 * activity. The non-null assertion throws if headerView is missing.
 */
package com.tencent.wemeet.module.account.activity

import android.os.Bundle
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.HeaderView

class ProfileVerifyWeChatResultActivity : BaseActivity() {

    override val layoutResId: Int get() = R.layout.wm_activity_profile_verify_wechat_result

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        findViewById<HeaderView>(R.id.headerView)!!.setDefaultAction(this)
    }
}
