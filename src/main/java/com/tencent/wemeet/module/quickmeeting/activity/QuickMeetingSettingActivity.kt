/*
 * Hosts the quick meeting settings screen. BaseActivity inflates whatever layoutResId returns, and
 * onLayoutCreated then turns the status bar white. Because every constructor parameter has a
 * default, Kotlin also generates a no-argument constructor.
 */
package com.tencent.wemeet.module.quickmeeting.activity

import android.graphics.Color
import android.os.Bundle
import com.tencent.wemeet.module.quickmeeting.R
import com.tencent.wemeet.sdk.base.BaseActivity

class QuickMeetingSettingActivity(
    private val contentLayoutId: Int = R.layout.wm_activity_quick_meeting_setting
) : BaseActivity() {
    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        // set status bar color
        window.statusBarColor = Color.WHITE
    }

    override val layoutResId: Int get() = contentLayoutId
}
