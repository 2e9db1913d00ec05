/*
 * Hosts the after-meeting award screen by passing its layout resource, which the constructor can
 * override, to BaseActivity.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseActivity

class AfterMeetingAwardActivity(private val layoutRes: Int = R.layout.wm_activity_after_meeting_award) : BaseActivity() {

    override val layoutResId: Int get() = layoutRes
}
