/*
 * Supplies the vote module's configuration to the module runtime. It gives the module name "vote"
 * and its router and view mappings, each read through a getter returning a singleton object.
 */
package com.tencent.wemeet.module.vote.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object VoteModuleConfig : ModuleRuntime.ModuleConfig {
    override val moduleName: String
        get() = "vote"
    override val routerMapping: RouterMapping
        get() = VoteRouterMapping
    override val viewMapping: ViewMapping
        get() = VoteViewMapping
}
