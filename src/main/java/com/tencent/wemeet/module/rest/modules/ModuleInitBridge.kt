/*
 * Declares the rest module's native init entry point, marked @Keep so its JNI-bound name survives
 * code shrinking.
 */
package com.tencent.wemeet.module.rest.modules

import androidx.annotation.Keep

@Keep
internal object ModuleInitBridge {

    @Keep
    external fun init()
}
