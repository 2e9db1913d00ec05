/*
 * Declares the native init entry point, and @Keep stops shrinking from removing or renaming it.
 */
package com.tencent.wemeet.module.caption.modules

import androidx.annotation.Keep

@Keep
internal object ModuleInitBridge {
    @Keep
    external fun init()
}
