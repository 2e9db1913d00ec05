package com.tencent.wemeet.module.meetingroom.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

/**
 * 会议室项目的module运行时
 */
object MeetingRoomModuleRuntime: ModuleRuntime(MeetingRoomModuleConfig)
