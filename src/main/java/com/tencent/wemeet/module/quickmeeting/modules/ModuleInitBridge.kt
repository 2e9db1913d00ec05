/*
 * Exposes a native init entry point, kept by @Keep.
 */
package com.tencent.wemeet.module.quickmeeting.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
    @Keep
    external fun init()
}
