/*
 * Gives the module a native init entry point; @Keep stops it from being renamed or removed.
 */
package com.tencent.wemeet.module.aravatar.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
    @Keep
    external fun init()
}
