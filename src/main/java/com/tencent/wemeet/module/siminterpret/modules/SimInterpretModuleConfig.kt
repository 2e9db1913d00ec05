/*
 * Gives the module runtime this module's name, sim_interpret, and the router and view mapping
 * objects that resolve its scheme URLs and layout ids. Each getter returns a fixed value.
 */
package com.tencent.wemeet.module.siminterpret.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object SimInterpretModuleConfig : ModuleRuntime.ModuleConfig {

    override val moduleName: String get() {
        return "sim_interpret"
    }

    override val routerMapping: RouterMapping get() {
        return SimInterpretRouterMapping
    }

    override val viewMapping: ViewMapping get() {
        return SimInterpretViewMapping
    }
}
