/*
 * Activity that takes its layout resource from a constructor argument, defaulting to the
 * after-scheduled-meeting layout, and returns it through layoutResId.
 */
package com.tencent.wemeet.module.schedulemeeting.activity

import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.sdk.base.BaseActivity

class AfterScheduledMeetingActivity(
    private val layoutId: Int = R.layout.wm_activity_after_scheduled_meeting
) : BaseActivity() {

    override val layoutResId: Int get() = layoutId

}
