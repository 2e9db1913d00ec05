package com.tencent.wemeet.module.siminterpret.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

/**
 * Module "sim_interpret", with router and view tables from this module's mapping objects.
 */
object SimInterpretModuleConfig : ModuleRuntime.ModuleConfig {

    override fun getModuleName(): String {
        return "sim_interpret"
    }

    override fun getRouterMapping(): RouterMapping {
        return SimInterpretRouterMapping
    }

    override fun getViewMapping(): ViewMapping {
        return SimInterpretViewMapping
    }
}
