/*
 * Supplies the module runtime with this module's name and its route and layout tables;
 * ScheduleMeetingModuleRuntime is built from this object.
 */
package com.tencent.wemeet.module.schedulemeeting.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

/**
 * 日程模块配置
 */
object ScheduleMeetingModuleConfig : ModuleRuntime.ModuleConfig {

    override val moduleName: String = "schedule_meeting"

    override val routerMapping: RouterMapping = ScheduleMeetingRouterMapping

    override val viewMapping: ViewMapping = ScheduleMeetingViewMapping
}
