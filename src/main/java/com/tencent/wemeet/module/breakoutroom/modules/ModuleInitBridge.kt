/*
 * Declares a native init entry point for breakout_room, kept by @Keep; calling it before its
 * native library loads throws UnsatisfiedLinkError.
 */
package com.tencent.wemeet.module.breakoutroom.modules

import androidx.annotation.Keep

/**
 * wemeet-module-name: breakout_room
 */
@Keep
object ModuleInitBridge {

    @Keep
    external fun init()
}
