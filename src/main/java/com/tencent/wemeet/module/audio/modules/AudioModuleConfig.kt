/*
 * Declares the audio module's configuration singleton, which gives the module name "audio" and
 * links the module's router and view mapping objects that AudioModuleRuntime is built from.
 */
package com.tencent.wemeet.module.audio.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

/**
 * Audio 模块的配置信息
 */
object AudioModuleConfig : ModuleRuntime.ModuleConfig {
    override val moduleName: String = "audio"
    override val routerMapping: RouterMapping = AudioRouterMapping
    override val viewMapping: ViewMapping = AudioViewMapping
}
