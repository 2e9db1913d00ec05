/*
 * Initializes the locale from the application context and then applies it, in that order, before
 * logging that the task has started.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.base.LocaleManager
import com.tencent.wemeet.sdk.process.LaunchTask
import com.tencent.wemeet.sdk.util.log.Logger2

/**
 * 初始化本地化配置
 */
class WebLocaleInitTask(name: String = "WebLocaleInitTask") : LaunchTask(name) {
    override fun run() {
        LocaleManager.initLocale(AppContextHolder.application)
        LocaleManager.applyLocale(AppContextHolder.application)
        Logger2.logInfo("WebLocaleInitTask: is started")
    }
}
