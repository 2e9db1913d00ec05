/*
 * Shows the business card edit layout and wires the header's left button to close this screen.
 */
package com.tencent.wemeet.module.account.activity.businesscard

import android.os.Bundle
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.HeaderView

class BusinessCardEditActivity : BaseActivity() {
    override val layoutResId: Int get() = R.layout.wm_activity_business_card_edit

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        // Runs after super.onLayoutCreated has set the layout; finish() ends only this activity
        // and sets no result, and the !! throws if the header id is missing.
        findViewById<HeaderView>(R.id.businessCardEditHeaderView)!!.setLeftClickListener { finish() }
    }
}
