/*
 * Describes the join_meeting module to ModuleRuntime: its name, plus the router and view mappings
 * defined alongside it, each returned through a getter.
 */
package com.tencent.wemeet.module.joinmeeting.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object JoinMeetingModuleConfig : ModuleRuntime.ModuleConfig {

	override val moduleName: String get() = "join_meeting"

	override val routerMapping: RouterMapping get() = JoinMeetingRouterMapping

	override val viewMapping: ViewMapping get() = JoinMeetingViewMapping

}
