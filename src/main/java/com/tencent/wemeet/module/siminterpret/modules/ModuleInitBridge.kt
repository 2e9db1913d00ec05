/*
 * Declares a native init function with no Kotlin body; @Keep holds it and its object against
 * shrinking and renaming.
 */
package com.tencent.wemeet.module.siminterpret.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
    @Keep
    external fun init()
}
