/*
 * Describes the tm_sdk module to ModuleRuntime by its name and its view and router tables, and
 * each getter returns the same singleton object on every call.
 */
package com.tencent.wemeet.module.tmsdk.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object TmSdkModuleConfig : ModuleRuntime.ModuleConfig {
    override val moduleName: String get() = "tm_sdk"

    override val viewMapping: ViewMapping
        get() = TmSdkViewMapping

    override val routerMapping: RouterMapping
        get() = TmSdkRouterMapping
}
