package com.tencent.wemeet.module.login.modules

import androidx.annotation.Keep

/**
 * login模块的JNI初始化入口
 */
@Keep
internal object ModuleInitBridge {
    /**
     * 由native层实现
     */
    @Keep
    external fun init()
}
