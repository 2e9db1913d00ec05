/*
 * Describes the web_share module to ModuleRuntime: its name plus its router and view mapping
 * singletons, which each getter returns unchanged on every read.
 */
package com.tencent.wemeet.module.webshare.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object WebShareModuleConfig : ModuleRuntime.ModuleConfig {

    override val moduleName: String
        get() = "web_share"

    override val routerMapping: RouterMapping
        get() = WebShareRouterMapping

    override val viewMapping: ViewMapping
        get() = WebShareViewMapping
}
