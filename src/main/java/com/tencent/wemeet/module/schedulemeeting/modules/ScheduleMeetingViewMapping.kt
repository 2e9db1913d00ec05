/*
 * Maps string layout identifiers to this module's Android layout resources. The table reaches the
 * ViewMapping base, and ScheduleMeetingModuleConfig registers this object as the module's
 * viewMapping.
 */
package com.tencent.wemeet.module.schedulemeeting.modules

import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

/**
 * 日程模块布局ID映射
 */
object ScheduleMeetingViewMapping : ViewMapping() {

    /**
     * Each key is built with LayoutId.of from an "extension:" string. mapOf keeps only the last
     * resource for a repeated key, so each string must stay unique.
     */
    private val LAYOUT_MAP: Map<LayoutId, Int> = mapOf(
        LayoutId.of("extension:schedule_meeting") to R.layout.wm_home_navigation_schedule_meeting,
        LayoutId.of("extension:enroll.meeting_info") to R.layout.wm_enroll_meeting_info_view,
        LayoutId.of("extension:enrollCount.meeting_info") to
                R.layout.wm_enroll_count_meeting_info_view,
        LayoutId.of("extension:webinarSetting.meeting_info") to
                R.layout.wm_webinar_setting_meeting_info_view,
        LayoutId.of("extension:payorder.meeting_info") to R.layout.wm_pay_order_meeting_info_view,
        LayoutId.of("extension:schedule_meeting.home_meeting_list") to
                R.layout.wm_home_meeting_list,
        LayoutId.of("extension:enrollQuestion.meeting_info") to
                R.layout.wm_enroll_question_meeting_info_view
    )

    override val viewMapping: Map<LayoutId, Int> = LAYOUT_MAP
}
