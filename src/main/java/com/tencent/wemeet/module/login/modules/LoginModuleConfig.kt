/*
 * Gives the login module its name and hands out its router and view mappings, which the module
 * runtime reads through this config.
 */
package com.tencent.wemeet.module.login.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

internal object LoginModuleConfig : ModuleRuntime.ModuleConfig {
    override val moduleName: String
        get() = "login"

    override val routerMapping: RouterMapping
        get() = LoginRouterMapping

    override val viewMapping: ViewMapping
        get() = LoginViewMapping
}
