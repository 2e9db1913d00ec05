/*
 * Gives the module runtime this module's name and its router and view tables. Each getter returns
 * the same singleton object.
 */
package com.tencent.wemeet.module.meetinglive.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

/**
 * 会议直播模块配置
 * 定义模块的配置信息，包括路由映射、视图映射等
 */
object MeetingLiveModuleConfig : ModuleRuntime.ModuleConfig {
    /**
     * This must match the name in the WemeetModule annotations on this module's views.
     */
    override val moduleName: String
        get() = "meeting_live"

    override val routerMapping: RouterMapping
        get() = LiveRouterMapping

    override val viewMapping: ViewMapping
        get() = LiveViewMapping
}
