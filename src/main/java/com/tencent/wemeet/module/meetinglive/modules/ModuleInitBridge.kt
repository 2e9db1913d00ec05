/*
 * Declares a native init entry point, and @Keep stops code shrinking from renaming or removing it.
 */
package com.tencent.wemeet.module.meetinglive.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
    @Keep
    external fun init()
}
