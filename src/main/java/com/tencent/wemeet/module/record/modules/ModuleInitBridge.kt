/*
 * Declares a native init entry point; @Keep stops shrinking from renaming or removing it.
 */
package com.tencent.wemeet.module.record.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
    @Keep
    external fun init()
}
