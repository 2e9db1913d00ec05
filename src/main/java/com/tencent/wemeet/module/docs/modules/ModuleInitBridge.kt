/*
 * Native init hook; @Keep preserves the names JNI binds by.
 */
package com.tencent.wemeet.module.docs.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
    @Keep
    external fun init()
}
