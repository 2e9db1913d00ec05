/*
 * Registers the safety module with ModuleRuntime under the name "safety". It supplies
 * SafetyRouterMapping and SafetyViewMapping, and each of those currently holds an empty map.
 */
package com.tencent.wemeet.module.safety.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object SafetyModuleConfig : ModuleRuntime.ModuleConfig {
    override val moduleName: String
        get() = "safety"

    override val routerMapping: RouterMapping
        get() = SafetyRouterMapping

    override val viewMapping: ViewMapping
        get() = SafetyViewMapping

}
