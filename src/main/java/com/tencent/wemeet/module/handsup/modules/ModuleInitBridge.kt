/*
 * Exposes the module's init entry point, whose body is implemented in native code.
 */
package com.tencent.wemeet.module.handsup.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
    @Keep
    external fun init()
}
