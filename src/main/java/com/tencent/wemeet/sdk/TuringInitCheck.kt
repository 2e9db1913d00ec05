package com.tencent.wemeet.sdk

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.turing.WmTuringServiceWrapper

/**
 * 初始化图灵数盾
 */
internal suspend fun initTuringIfNeeded(): Boolean {
    // Returns the init result as given by WmTuringServiceWrapper.
    return WmTuringServiceWrapper.init(AppContextHolder.getApplication())
}
