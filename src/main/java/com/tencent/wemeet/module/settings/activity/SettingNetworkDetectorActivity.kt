/*
 * Network detector settings screen: BaseActivity inflates layoutId, and the header view found in
 * that layout gets its default action.
 */
package com.tencent.wemeet.module.settings.activity

import android.os.Bundle
import androidx.annotation.LayoutRes

import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.HeaderView

class SettingNetworkDetectorActivity(@LayoutRes private val layoutId: Int = R.layout.wm_settings_activity_setting_network_detector) :
    BaseActivity() {

    override val layoutResId: Int get() = layoutId

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        // The !! throws if the layout has no view with the id headerView.
        findViewById<HeaderView>(R.id.headerView)!!.setDefaultAction(this)
    }
}
