package com.tencent.wemeet.module.meetinglive.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

/**
 * 会议直播模块运行时
 */
object MeetingLiveModuleRuntime : ModuleRuntime(MeetingLiveModuleConfig)
