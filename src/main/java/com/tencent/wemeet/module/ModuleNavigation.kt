/*
 * Shortcuts into the app-wide ModuleRuntime: one returns its app instance, the other asks its
 * router service to open a route path with the default action flag.
 */
package com.tencent.wemeet.module

import android.content.Context
import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.wmp.Constant

fun ModuleRuntime.Companion.getRuntime(): ModuleRuntime {
    return app
}

fun Context.navigate2(
    routePath: String,
    extras: Bundle = Bundle(),
    routeFlags: Int = 0
) {
    ModuleRuntime.app.getRouterService().navigate(
        Constant.RouterActionFlag.kRouterActionFlagDefault.flag,
        routePath, extras, routeFlags
    )
}
