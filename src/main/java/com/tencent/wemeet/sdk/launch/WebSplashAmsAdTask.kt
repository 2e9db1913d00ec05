/*
 * Running this task writes two log lines and does nothing else; no AMS SDK call is made.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.process.LaunchTask
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 初始化AMS模块
 */
class WebSplashAmsAdTask(name: String = "WebSplashAmsAdTask") : LaunchTask(name) {
    /**
     * Both messages use log level 6 and the default tag; the second says AMS init is not needed.
     */
    private fun initAms() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "splash_ams start init ams sdk", null, "unknown_file", "unknown_method", 0)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "no need to init ams in intune!", null, "unknown_file", "unknown_method", 0)
    }

    override fun run() {
        initAms()
    }

}
