/*
 * Names this module "idea" and points the module runtime at its router and view mapping objects;
 * each getter returns the same singleton every time.
 */
package com.tencent.wemeet.module.idea.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object IdeaModuleConfig : ModuleRuntime.ModuleConfig {
    override val moduleName: String get() = "idea"
    override val routerMapping: RouterMapping get() = IdeaRouterMapping
    override val viewMapping: ViewMapping get() = IdeaViewMapping
}
