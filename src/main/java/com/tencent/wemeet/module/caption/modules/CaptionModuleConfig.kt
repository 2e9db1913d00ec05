/*
 * Describes the caption module to the module runtime: its name, plus router and view mappings that
 * the getters return as singleton objects.
 */
package com.tencent.wemeet.module.caption.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object CaptionModuleConfig : ModuleRuntime.ModuleConfig {
    override val moduleName = "caption"

    override val routerMapping: RouterMapping
        get() = CaptionRouterMapping

    override val viewMapping: ViewMapping
        get() = CaptionViewMapping
}
