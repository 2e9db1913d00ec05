/*
 * Supplies ModuleRuntime with the misc module's name and its router and view mappings. Each getter
 * returns the same singleton object.
 */
package com.tencent.wemeet.module.misc.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object MiscModuleConfig : ModuleRuntime.ModuleConfig {

    override val moduleName: String
        get() = "misc"

    override val routerMapping: RouterMapping
        get() = MiscRouterMapping

    override val viewMapping: ViewMapping
        get() = MiscViewMapping
}
