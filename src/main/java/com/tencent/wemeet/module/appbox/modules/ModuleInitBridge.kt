/*
 * Exposes a native init function for the appbox module; @Keep retains both the object and the
 * method.
 */
package com.tencent.wemeet.module.appbox.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
    @Keep
    external fun init()
}
