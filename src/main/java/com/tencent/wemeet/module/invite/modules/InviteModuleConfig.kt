/*
 * Supplies the module runtime with the name "invite" and the router and view mappings below. Each
 * getter returns the same singleton object on every call.
 */
package com.tencent.wemeet.module.invite.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

/**
 * 邀请模块的配置
 */
internal object InviteModuleConfig : ModuleRuntime.ModuleConfig {
    override val moduleName: String get() = "invite"
    override val routerMapping: RouterMapping get() = InviteRouterMapping
    override val viewMapping: ViewMapping get() = InviteViewMapping
}
