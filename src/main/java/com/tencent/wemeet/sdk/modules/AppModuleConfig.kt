/*
 * Supplies the app module's name and its route and layout tables to the module runtime.
 */
package com.tencent.wemeet.sdk.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object AppModuleConfig : ModuleRuntime.ModuleConfig {
    /**
     * Fixed name "app".
     */
    override val moduleName: String get() = "app"
    override val routerMapping: RouterMapping get() = AppRouterMapping
    override val viewMapping: ViewMapping get() = AppViewMapping
}
