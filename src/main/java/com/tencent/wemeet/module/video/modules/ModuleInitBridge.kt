/*
 * Declares a native init entry point for video, kept from shrinking by @Keep.
 */
package com.tencent.wemeet.module.video.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
    @Keep
    external fun init()
}
