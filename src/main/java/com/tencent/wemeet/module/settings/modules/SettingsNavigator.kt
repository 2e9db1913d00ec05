/*
 * Gives settings code a route-based navigate call on any Context, sent through this module's
 * runtime router service.
 */
package com.tencent.wemeet.module.settings.modules

import android.content.Context
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.wmp.Constant

/**
 * Always yields SettingsModuleRuntime, so navigate below uses the settings module's router.
 */
fun ModuleRuntime.Companion.getRuntime(): ModuleRuntime = SettingsModuleRuntime

/**
 * Omitting params passes a null-backed map, and omitting flag uses the default router action flag.
 */
fun Context.navigate(
    route: String,
    params: Variant.Map = Variant.NULLPTR.asMap(),
    flag: Int = Constant.RouterActionFlag.kRouterActionFlagDefault.flag
) {
  ModuleRuntime.getRuntime().getRouterService().navigate(route, params, flag)
}
