/*
 * An activity for the custom repeat screen that hands its layout, chosen by the layoutId
 * parameter, to BaseActivity.
 */
package com.tencent.wemeet.module.schedulemeeting.activity

import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.sdk.base.BaseActivity

class PeriodMeetingCustomRepeatActivity(private val layoutId: Int = R.layout.wm_activity_period_meeting_custom_repeat) :
    BaseActivity() {
    override val layoutResId: Int get() {
        return this.layoutId
    }
}
