/*
 * Describes the "member" module to the module runtime by giving its name and returning the fixed
 * router and view mapping singletons on every read.
 */
package com.tencent.wemeet.module.member.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object MemberModuleConfig : ModuleRuntime.ModuleConfig {
    override val moduleName: String = "member"
    override val routerMapping: RouterMapping
        get() = MemberRouterMapping
    override val viewMapping: ViewMapping
        get() = MemberViewMapping
}
