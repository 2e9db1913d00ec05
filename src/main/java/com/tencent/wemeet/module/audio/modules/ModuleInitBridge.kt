package com.tencent.wemeet.module.audio.modules

import androidx.annotation.Keep

/**
 * 模块初始化 JNI 桥接
 */
@Keep
internal object ModuleInitBridge {
    /**
     * 从 Native 端初始化模块
     */
    @Keep
    external fun init()
}
