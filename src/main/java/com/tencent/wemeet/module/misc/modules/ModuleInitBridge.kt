/*
 * Declares a native init entry point. @Keep stops shrinking from renaming it, which name-based
 * native binding needs.
 */
package com.tencent.wemeet.module.misc.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
    // 在 native 层实现
    @Keep
    external fun init()
}
