/*
 * Describes the breakout_room module to ModuleRuntime, pairing its name with its router mapping
 * and view mapping objects.
 */
package com.tencent.wemeet.module.breakoutroom.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

/**
 * wemeet-module-name: breakout_room
 */
object BreakoutRoomModuleConfig : ModuleRuntime.ModuleConfig {

    /**
     * Matches the name in the WemeetModule annotation on BreakoutRoomIconView.
     */
    override val moduleName: String
        get() = "breakout_room"

    override val routerMapping: RouterMapping
        get() = BreakoutRoomRouterMapping

    override val viewMapping: ViewMapping
        get() = BreakoutRoomViewMapping
}
