/*
 * Names the module "ar_avatar" and gives it its router table and layout-slot table.
 */
package com.tencent.wemeet.module.aravatar.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object ArAvatarModuleConfig : ModuleRuntime.ModuleConfig {
    override val moduleName: String
        get() = "ar_avatar"
    override val routerMapping: RouterMapping
        get() = ArAvatarRouterMapping
    override val viewMapping: ViewMapping
        get() = ArAvatarViewMapping
}
