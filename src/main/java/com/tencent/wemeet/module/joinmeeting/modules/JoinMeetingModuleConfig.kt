package com.tencent.wemeet.module.joinmeeting.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object JoinMeetingModuleConfig : ModuleRuntime.ModuleConfig {

	override fun getModuleName(): String = "join_meeting"

	override fun getRouterMapping(): RouterMapping = JoinMeetingRouterMapping

	override fun getViewMapping(): ViewMapping = JoinMeetingViewMapping

}
