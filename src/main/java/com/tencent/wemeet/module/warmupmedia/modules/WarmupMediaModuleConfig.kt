/*
 * Describes the module to ModuleRuntime with its name "warmup_media" and the router and view
 * mappings declared alongside it. Each getter returns the same singleton object on every access.
 */
package com.tencent.wemeet.module.warmupmedia.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object WarmupMediaModuleConfig: ModuleRuntime.ModuleConfig {
    override val moduleName: String
        get() = "warmup_media"
    override val routerMapping: RouterMapping
        get() = WarmupMediaRouterMapping
    override val viewMapping: ViewMapping
        get() = WarmupMediaViewMapping
}
