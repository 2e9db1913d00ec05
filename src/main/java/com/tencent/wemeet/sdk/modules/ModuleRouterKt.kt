package com.tencent.wemeet.sdk.modules

import android.content.Context
import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.wmp.Constant

/**
 * Always returns the same app runtime object.
 */
fun ModuleRuntime.Companion.getAppRuntime(): ModuleRuntime = AppModuleRuntime

/**
 * Variant form; with no arguments it sends the null variant map and the default router flag.
 */
fun Context.navigate(
        path: String, args: Variant.Map = Variant.NULLPTR.asMap(),
        flag: Int = Constant.RouterActionFlag.kRouterActionFlagDefault.flag
) {
    ModuleRuntime.getAppRuntime().getRouterService().navigate(path, args, flag)
}

/**
 * Bundle form; it always passes the default flag, and a request code of 0 is used when none is
 * given.
 */
fun Context.navigate(
        path: String, args: Bundle = Bundle(),
        requestCode: Int = 0
) {
    ModuleRuntime.getAppRuntime().getRouterService().navigate(
            Constant.RouterActionFlag.kRouterActionFlagDefault.flag, path, args, requestCode)
}

/**
 * Opens the route at [path] with [args] as extras and the given Intent flags, under the default
 * router action flag.
 */
fun openRoute(context: Context, path: String, args: Bundle = Bundle(), intentFlags: Int = 0) {
    ModuleRuntime.getAppRuntime().getRouterService().navigate(
            Constant.RouterActionFlag.kRouterActionFlagDefault.flag, path, args, intentFlags)
}

/**
 * Sends the route at [path] with [args] through the native router.
 */
fun openRouteWithVariant(context: Context, path: String, args: Variant.Map) {
    context.navigate(path, args)
}
