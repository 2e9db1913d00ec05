/*
 * Declares a native init hook; @Keep stops code shrinking renaming it.
 */
package com.tencent.wemeet.module.member.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
    @Keep
    external fun init()
}
