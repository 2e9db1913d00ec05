/*
 * Gives caption code a handle to its own runtime, and a Context extension that passes a URL,
 * bundle and request code to that runtime's router service with the default action flag.
 */
package com.tencent.wemeet.module.caption.modules

import android.content.Context
import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.wmp.Constant

internal val ModuleRuntime.Companion.captionModuleRuntime: ModuleRuntime
    get() {
        return CaptionModuleRuntime
    }

@Suppress("UNUSED_PARAMETER")
internal fun Context.navigate(
    url: String,
    bundle: Bundle = Bundle(),
    requestCode: Int = 0
) {
    ModuleRuntime.captionModuleRuntime.getRouterService().navigate(
        Constant.RouterActionFlag.kRouterActionFlagDefault.flag,
        url,
        bundle,
        requestCode
    )
}
