/*
 * Declares a native init method and keeps it through @Keep.
 */
package com.tencent.wemeet.module.vote.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
    @Keep
    external fun init()
}
