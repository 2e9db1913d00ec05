/*
 * Describes the video module to ModuleRuntime by its name and its view and router tables, and each
 * getter returns the same singleton object on every call.
 */
package com.tencent.wemeet.module.video.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object VideoModuleConfig : ModuleRuntime.ModuleConfig {
    override val moduleName: String get() = "video"

    override val viewMapping: ViewMapping
        get() = VideoViewMapping

    override val routerMapping: RouterMapping
        get() = VideoRouterMapping
}
