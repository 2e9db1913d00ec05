/*
 * Activity that hosts the share screen after scheduling, using the layout passed to its
 * constructor; on pause, overridePendingTransition(0,0) turns off the transition animation.
 */
package com.tencent.wemeet.module.invite.activity

import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * 会议创建完成邀请功能的Activity
 * @param layoutId 布局资源ID
 */

class AfterScheduleShareActivity constructor(private val layoutId: Int = R.layout.wm_after_schedule_sharing_activity) :
    BaseActivity() {
    override val layoutResId: Int get() {
        return layoutId
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0,0)
    }
}
