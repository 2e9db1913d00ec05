/*
 * Shows the rebind layout with the header's default action. As a bottom sheet host it returns
 * itself as baseActivity, so bottom sheet fragments shown here reach this activity. The assertion
 * throws if headerView is missing.
 */
package com.tencent.wemeet.module.account.activity

import android.os.Bundle
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.HeaderView

class ProfileRebindWeChatActivity : BaseActivity(), BaseBottomSheetFragment.BottomSheetHost {

    override val layoutResId: Int get() = R.layout.wm_activity_profile_rebind_wechat

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        findViewById<HeaderView>(R.id.headerView)!!.setDefaultAction(this)
    }

    override val baseActivity: ProfileRebindWeChatActivity get() = this
}
