/*
 * Identity switching screen with a fixed layout that passes the launching intent's extras to its
 * root view once the layout exists.
 */
package com.tencent.wemeet.module.login.activity

import android.os.Bundle
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.module.login.view.IdentitySwitchingView
import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * 身份切换页
 */
class IdentitySwitchingActivity : BaseActivity() {

    private val layoutId = R.layout.wm_activity_identity_switching

    override fun onLayoutCreated(bundle: Bundle?) {
        super.onLayoutCreated(bundle)
        // Extras can be null when the intent has none, and the view receives them unchanged.
        findViewById<IdentitySwitchingView>(R.id.rootView)!!.handleArguments(intent.extras)
    }

    override val layoutResId: Int get() {
        return layoutId
    }
}
