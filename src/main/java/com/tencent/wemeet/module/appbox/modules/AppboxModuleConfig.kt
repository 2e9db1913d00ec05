/*
 * Supplies the appbox module's name and its router and view mapping objects to ModuleRuntime
 * through the ModuleConfig getters, each returning the same fixed value on every read.
 */
package com.tencent.wemeet.module.appbox.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object AppboxModuleConfig : ModuleRuntime.ModuleConfig {
    override val moduleName: String
        get() = "appbox"
    override val routerMapping: RouterMapping
        get() = AppboxRouterMapping
    override val viewMapping: ViewMapping
        get() = AppboxViewMapping
}
