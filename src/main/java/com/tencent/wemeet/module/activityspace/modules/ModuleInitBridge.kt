/*
 * Exposes a native init function implemented outside Kotlin; @Keep retains both the object and the
 * method.
 */
package com.tencent.wemeet.module.activityspace.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
    @Keep
    external fun init()
}
