/*
 * Exposes a native init entry point, and @Keep preserves the names JNI binds to.
 */
package com.tencent.wemeet.module.historicalmeetings.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
    @Keep
    external fun init()
}
