/*
 * Declares the module init entry point, implemented natively; @Keep preserves the names.
 */
package com.tencent.wemeet.module.gift.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
    /**
     * 模块初始化，由 native 实现
     */
    @Keep
    external fun init()
}
