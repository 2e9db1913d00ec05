/*
 * A list activity that passes its layoutId parameter to BaseActivity through layoutResId and, once
 * the layout is created, turns the status bar white.
 */
package com.tencent.wemeet.module.schedulemeeting.activity

import android.graphics.Color
import android.os.Bundle
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.sdk.base.BaseActivity

class PeriodMeetingListActivity(private val layoutId: Int = R.layout.wm_activity_period_meeting_list) :
    BaseActivity() {
    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        window.statusBarColor = Color.WHITE
    }

    override val layoutResId: Int get() {
        return this.layoutId
    }
}
