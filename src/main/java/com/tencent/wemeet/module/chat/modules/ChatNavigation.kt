package com.tencent.wemeet.module.chat.modules

import android.content.Context
import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.wmp.Constant

/**
 * Lets callers reach this module's runtime as ModuleRuntime.chatRuntime.
 */
val ModuleRuntime.Companion.chatRuntime: ModuleRuntime
    get() = ChatModuleRuntime

/**
 * Routes with the default action flag; extras default to an empty Bundle and intent flags to 0.
 */
fun navigate(
    context: Context,
    route: String,
    extras: Bundle = Bundle(),
    intentFlags: Int = 0
) {
    ModuleRuntime.chatRuntime.getRouterService().navigate(
        Constant.RouterActionFlag.kRouterActionFlagDefault.flag,
        route,
        extras,
        intentFlags
    )
}
