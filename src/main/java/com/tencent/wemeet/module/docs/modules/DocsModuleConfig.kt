/*
 * Describes the docs module to the shared module runtime: its name, plus the route table and
 * layout table it contributes, each returned as a singleton object.
 */
package com.tencent.wemeet.module.docs.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object DocsModuleConfig : ModuleRuntime.ModuleConfig {
    override val moduleName: String get() = "docs"

    override val routerMapping: RouterMapping
        get() = DocsRouterMapping

    override val viewMapping: ViewMapping
        get() = DocsViewMapping
}
