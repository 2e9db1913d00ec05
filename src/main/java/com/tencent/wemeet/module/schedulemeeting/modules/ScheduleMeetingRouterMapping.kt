package com.tencent.wemeet.module.schedulemeeting.modules

import com.tencent.wemeet.module.schedulemeeting.activity.AfterScheduledMeetingActivity
import com.tencent.wemeet.module.schedulemeeting.activity.MeetingDetailInfoActivity
import com.tencent.wemeet.module.schedulemeeting.activity.MeetingFinishRepeatActivity
import com.tencent.wemeet.module.schedulemeeting.activity.MeetingRepeatFrequencyChooseActivity
import com.tencent.wemeet.module.schedulemeeting.activity.NotificationSettingActivity
import com.tencent.wemeet.module.schedulemeeting.activity.PeriodMeetingCustomRepeatActivity
import com.tencent.wemeet.module.schedulemeeting.activity.PeriodMeetingListActivity
import com.tencent.wemeet.module.schedulemeeting.activity.ScheduleActivity
import com.tencent.wemeet.module.schedulemeeting.activity.ScheduleMeetingTypeSelectActivity
import com.tencent.wemeet.module.schedulemeeting.activity.ScheduleSelectVideoPlayerActivity
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

/**
 * 日程模块路由映射
 */
object ScheduleMeetingRouterMapping : RouterMapping() {

    /**
     * Each key is a full URI string, so a route given to navigate must match one of these strings
     * to open that activity. mapOf keeps only the last value for a repeated key, so every URI here
     * must stay unique. To add a page, add its pair and import its activity. The Chinese comments
     * mark in-app routes and the recurring-meeting list, repeat-cycle, end-date and custom-repeat
     * pages.
     */
    private val ROUTES: Map<String, RouterTarget> = mapOf(
        // app 内路由
        "wemeet://page/premeeting/schedule" to RouterActivityTarget(ScheduleActivity::class.java),
        "wemeet://page/premeeting/schedule_select" to RouterActivityTarget(
            ScheduleMeetingTypeSelectActivity::class.java
        ),
        "wemeet://page/premeeting/meetinginfo" to RouterActivityTarget(
            MeetingDetailInfoActivity::class.java
        ),
        "wemeet://page/after_schedule_guide" to RouterActivityTarget(
            AfterScheduledMeetingActivity::class.java
        ),
        "wemeet://page/after_schedule_guide_notification_setting" to RouterActivityTarget(
            NotificationSettingActivity::class.java
        ),
        // app 内路由
        "wemeet://page/premeeting/schedule/video_player" to RouterActivityTarget(
            ScheduleSelectVideoPlayerActivity::class.java
        ),
        // 周期性会议列表页
        "wemeet://page/period_meeting_list" to RouterActivityTarget(
            PeriodMeetingListActivity::class.java
        ),
        // 周期性会议重复周期配置页
        "wemeet://page/period_meeting_recurring_setting" to RouterActivityTarget(
            MeetingRepeatFrequencyChooseActivity::class.java
        ),
        // 周期性会议截至时间配置页
        "wemeet://page/period_meeting_until_setting" to RouterActivityTarget(
            MeetingFinishRepeatActivity::class.java
        ),
        // 周期性会议自定义重复配置页
        "wemeet://page/period_meeting_custom_repeat_setting" to RouterActivityTarget(
            PeriodMeetingCustomRepeatActivity::class.java
        ),
    )

    /**
     * Exposes the private table through the property the base declares, so both names refer to one
     * map.
     */
    override val SCHEME_MAP: Map<String, RouterTarget> = ROUTES
}
