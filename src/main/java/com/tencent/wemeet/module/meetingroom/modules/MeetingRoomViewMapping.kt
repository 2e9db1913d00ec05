/*
 * Tells the module runtime which layout to inflate for each pair of extension id and contribution
 * id.
 */
package com.tencent.wemeet.module.meetingroom.modules

import com.tencent.wemeet.module.meetingroom.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

/**
 * 会议室项目的布局表
 *
 * 职责：
 * 1. 维护会议室项目内的布局表。
 */
object MeetingRoomViewMapping: ViewMapping() {
    /**
     * Both entries share the app.schedule_meeting contribution id and differ only in extension id,
     * so each pair must stay unique.
     */
    private val LAYOUT_MAP = mapOf(
        LayoutId.of("extension:meeting_room.meeting_room_schedule_setting", "contributes:app.schedule_meeting") to R.layout.wm_meeting_room_setting_view,
        LayoutId.of("extension:meetingroom.meeting_info", "contributes:app.schedule_meeting") to R.layout.wm_meeting_room_meeting_info_view,
        )

    override val viewMapping: Map<LayoutId, Int> get() = LAYOUT_MAP
}
