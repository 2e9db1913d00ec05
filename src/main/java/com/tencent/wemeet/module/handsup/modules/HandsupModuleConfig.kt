/*
 * Describes the handsup module to the module runtime: a fixed module name plus the router and view
 * mapping objects defined alongside it.
 */
package com.tencent.wemeet.module.handsup.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object HandsupModuleConfig : ModuleRuntime.ModuleConfig {
    override val moduleName: String = "handsup"

    override val routerMapping: RouterMapping = HandsupRouterMapping
    override val viewMapping: ViewMapping = HandsupViewMapping
}
