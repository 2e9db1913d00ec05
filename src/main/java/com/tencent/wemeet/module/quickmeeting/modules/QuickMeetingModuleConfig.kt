/*
 * Describes the quick_meeting module to ModuleRuntime. It gives the module name and two lookup
 * tables: router schemes to targets, and layout ids to layout resources.
 */
package com.tencent.wemeet.module.quickmeeting.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

internal object QuickMeetingModuleConfig : ModuleRuntime.ModuleConfig {
    override val moduleName: String = "quick_meeting"
    override val routerMapping: RouterMapping = QuickMeetingRouterMapping
    override val viewMapping: ViewMapping = QuickMeetingViewMapping
}
