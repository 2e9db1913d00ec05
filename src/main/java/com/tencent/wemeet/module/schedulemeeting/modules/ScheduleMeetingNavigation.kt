/*
 * Gives this module two navigate helpers. Both resolve the runtime through getRuntime and pass the
 * route to its router service, one with a Bundle and one with a Variant.Map.
 */
package com.tencent.wemeet.module.schedulemeeting.modules

import android.content.Context
import android.os.Bundle

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.wmp.Constant

/*
 * 日程模块路由跳转工具
 */

fun ModuleRuntime.Companion.getRuntime(): ModuleRuntime {
    // Returns this module's runtime object, so both navigate helpers reach its router service.
    return ScheduleMeetingModuleRuntime
}

/**
 * 模块内部跳转（使用 Bundle）
 */
fun navigate(
    context: Context,
    route: String,
    bundle: Bundle = Bundle(),
    requestCode: Int = 0
) {
    // Sends the default router action flag first, then the route, bundle and requestCode.
    ModuleRuntime.getRuntime().getRouterService().navigate(
        Constant.RouterActionFlag.kRouterActionFlagDefault.flag,
        route,
        bundle,
        requestCode
    )
}

/**
 * 模块内部跳转（使用 Variant.Map）
 */
fun navigate(
    context: Context,
    route: String,
    map: Variant.Map = Variant.NULLPTR.asMap(),
    requestCode: Int = Constant.RouterActionFlag.kRouterActionFlagDefault.flag
) {
    // This overload passes no action flag. When map is omitted, Variant.NULLPTR.asMap() is sent.
    ModuleRuntime.getRuntime().getRouterService().navigate(route, map, requestCode)
}
