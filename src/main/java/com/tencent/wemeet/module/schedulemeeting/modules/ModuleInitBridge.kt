/*
 * Declares one native init entry point, implemented outside Kotlin.
 */
package com.tencent.wemeet.module.schedulemeeting.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
    @Keep
    external fun init()
}
