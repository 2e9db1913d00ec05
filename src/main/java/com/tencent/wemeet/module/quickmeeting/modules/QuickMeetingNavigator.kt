/*
 * Sends scheme navigations through this module's router service. The extension property makes
 * ModuleRuntime.moduleRuntime resolve to QuickMeetingModuleRuntime. The params argument defaults
 * to a null map and flag defaults to the default router action flag.
 */
package com.tencent.wemeet.module.quickmeeting.modules

import android.content.Context
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.wmp.Constant

internal val ModuleRuntime.Companion.moduleRuntime: ModuleRuntime
    get() = QuickMeetingModuleRuntime

internal fun navigate(
    context: Context,
    scheme: String,
    params: Variant.Map = Variant.NULLPTR.asMap(),
    flag: Int = Constant.RouterActionFlag.kRouterActionFlagDefault.flag
) {
    ModuleRuntime.moduleRuntime.getRouterService().navigate(scheme, params, flag)
}
