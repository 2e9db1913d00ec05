package com.tencent.wemeet.module.meetingroom.modules

import androidx.annotation.Keep

/**
 * 模块初始化的桥接入口
 */
@Keep
internal object ModuleInitBridge {
    /**
     * 初始化入口，由native层实现
     */
    @Keep
    external fun init()
}
