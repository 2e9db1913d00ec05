/*
 * Native init() entry point; its library must load first, or calls fail.
 */
package com.tencent.wemeet.module.mediaprocess.modules

import androidx.annotation.Keep

@Keep
internal object ModuleInitBridge {
    @Keep
    external fun init()
}
