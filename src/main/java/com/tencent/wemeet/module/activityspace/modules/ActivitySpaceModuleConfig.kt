/*
 * Supplies the activity space module's name and its router and view mapping objects to
 * ModuleRuntime through the ModuleConfig getters, each returning the same fixed value on every
 * read.
 */
package com.tencent.wemeet.module.activityspace.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object ActivitySpaceModuleConfig : ModuleRuntime.ModuleConfig {
    override val moduleName: String
        get() = "activity_space"
    override val routerMapping: RouterMapping
        get() = ActivitySpaceRouterMapping
    override val viewMapping: ViewMapping
        get() = ActivitySpaceViewMapping
}
