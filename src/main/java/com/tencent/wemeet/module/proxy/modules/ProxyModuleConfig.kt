/*
 * Describes the proxy module to ModuleRuntime: the module name "proxy", ProxyRouterMapping for
 * scheme routes, and ProxyViewMapping for layout lookups.
 */
package com.tencent.wemeet.module.proxy.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object ProxyModuleConfig : ModuleRuntime.ModuleConfig {

    override val moduleName: String = "proxy"

    override val routerMapping: RouterMapping = ProxyRouterMapping

    override val viewMapping: ViewMapping = ProxyViewMapping
}
