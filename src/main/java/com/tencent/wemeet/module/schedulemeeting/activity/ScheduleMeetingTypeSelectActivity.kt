/*
 * Shows the meeting-type selection screen with a default layout that a constructor argument can
 * replace.
 */
package com.tencent.wemeet.module.schedulemeeting.activity

import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * 创建会议的类型选择页面
 */
class ScheduleMeetingTypeSelectActivity(private val layoutId: Int = R.layout.wm_activity_schedule_meeting_type_select) : BaseActivity() {

    override val layoutResId: Int get() = layoutId


}
