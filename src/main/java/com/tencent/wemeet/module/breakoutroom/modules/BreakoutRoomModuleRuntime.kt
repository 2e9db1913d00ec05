/*
 * Binds the breakout_room configuration to a single ModuleRuntime object.
 */
package com.tencent.wemeet.module.breakoutroom.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object BreakoutRoomModuleRuntime : ModuleRuntime(BreakoutRoomModuleConfig)
