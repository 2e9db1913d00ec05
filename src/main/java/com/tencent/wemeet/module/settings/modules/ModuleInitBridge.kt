/*
 * Declares a native init() entry through JNI; @Keep stops shrinking from removing it.
 */
package com.tencent.wemeet.module.settings.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
    @Keep
    external fun init()
}
