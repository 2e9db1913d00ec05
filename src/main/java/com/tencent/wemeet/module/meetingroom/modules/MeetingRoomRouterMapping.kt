/*
 * Routes one deep-link URI to the meeting room web view activity. The map is built once, and
 * SCHEME_MAP returns that same instance each time.
 */
package com.tencent.wemeet.module.meetingroom.modules

import com.tencent.wemeet.module.meetingroom.activity.MeetingRoomWebViewActivity
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

/**
 * 会议室项目的路由表
 *
 * 职责：
 * 1. 维护会议室项目内的路由表。
 */
object MeetingRoomRouterMapping: RouterMapping() {
    private val schemeMap: Map<String, RouterTarget> = mapOf(
        "wemeet://page/meeting_room" to RouterActivityTarget(MeetingRoomWebViewActivity::class.java)
    )

    override val SCHEME_MAP: Map<String, RouterTarget> get() = schemeMap
}
