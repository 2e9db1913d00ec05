package com.tencent.wemeet.module.invite.modules

import androidx.annotation.Keep

/**
 * Invite 模块初始化桥接
 */
@Keep
internal object ModuleInitBridge {

    /**
     * 模块初始化，由原生代码实现
     */
    @Keep
    external fun init()

}
