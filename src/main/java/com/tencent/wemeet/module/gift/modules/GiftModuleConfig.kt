/*
 * Supplies ModuleRuntime with the gift module's settings: the router and view mappings from this
 * package and the module name, each getter returning the same object.
 */
package com.tencent.wemeet.module.gift.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

/**
 * 模块默认配置
 *
 */
object GiftModuleConfig : ModuleRuntime.ModuleConfig {
    override val routerMapping: RouterMapping get() = GiftRouterMapping

    override val viewMapping: ViewMapping get() = GiftViewMapping

    override val moduleName: String get() = "gift"
}
