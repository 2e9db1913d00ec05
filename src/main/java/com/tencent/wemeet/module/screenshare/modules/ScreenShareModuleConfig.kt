/*
 * Supplies the module runtime with the module name and its router and view mappings. Each getter
 * returns a fixed string or a singleton object.
 */
package com.tencent.wemeet.module.screenshare.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object ScreenShareModuleConfig : ModuleRuntime.ModuleConfig {

    override val moduleName: String get() = "screen_share"

    override val routerMapping: RouterMapping get() = ScreenShareRouterMapping

    override val viewMapping: ViewMapping get() = ScreenShareViewMapping

}
