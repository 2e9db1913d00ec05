/*
 * Gives ModuleRuntime the ring module's configuration: the name "ring" plus its router and view
 * mappings, each read returning the same singleton object.
 */
package com.tencent.wemeet.module.ring.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

internal object RingModuleConfig : ModuleRuntime.ModuleConfig {
  override val moduleName: String
    get() = "ring"
  override val routerMapping: RouterMapping
    get() = RingRouterMapping
  override val viewMapping: ViewMapping
    get() = RingViewMapping
}
