/*
 * Declares one native init function, implemented through JNI and retained by @Keep.
 */
package com.tencent.wemeet.module.safety.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {

    @Keep
    external fun init()
}
