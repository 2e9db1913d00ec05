/*
 * About screen that supplies its layout through BaseActivity's layoutResId and wires its header
 * once the layout is created.
 */
package com.tencent.wemeet.module.account.activity

import android.os.Bundle
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.HeaderView

/**
 * 关于页
 */
class AppAboutActivity : BaseActivity() {

    override val layoutResId: Int get() {
        return R.layout.wm_activity_abouts
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)

        // The header receives the activity itself; what the default action does is decided inside
        // HeaderView.
        findViewById<HeaderView>(R.id.aboutHeaderView)!!.setDefaultAction(this)
    }
}
