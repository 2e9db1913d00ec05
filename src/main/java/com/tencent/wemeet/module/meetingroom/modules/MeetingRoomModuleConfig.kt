/*
 * Describes the meeting_room module to ModuleRuntime by pairing its name with this module's route
 * table and layout table.
 */
package com.tencent.wemeet.module.meetingroom.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

/**
 * 会议室项目的module配置
 */
object MeetingRoomModuleConfig: ModuleRuntime.ModuleConfig {
    override val moduleName: String get() = "meeting_room"

    override val routerMapping: RouterMapping get() = MeetingRoomRouterMapping

    override val viewMapping: ViewMapping get() = MeetingRoomViewMapping
}
