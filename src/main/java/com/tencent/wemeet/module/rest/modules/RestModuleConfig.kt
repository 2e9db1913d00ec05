/*
 * Groups the rest module's name with its router mapping and view mapping. ModuleRuntime receives
 * all three together as a single config object, so a new mapping must be wired in here before the
 * runtime can see it.
 */
package com.tencent.wemeet.module.rest.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

/**
 * rest模块配置
 */
internal object RestModuleConfig: ModuleRuntime.ModuleConfig {
    override val moduleName: String = "rest"
    override val routerMapping: RouterMapping = RestRouterMapping
    override val viewMapping: ViewMapping = RestViewMapping
}
