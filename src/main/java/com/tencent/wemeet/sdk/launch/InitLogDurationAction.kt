/*
 * Sets up logging for the current process and then installs a ServiceLogger as the global logger.
 * Log files go to the same module directory in every process. Processes that are not the wemeet
 * alias get the extra "android_web" argument, and only the alias process also calls
 * X5ConfigHelper.logNothingToDo.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.app.x5.X5ConfigHelper
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.ServiceLogger
import com.tencent.wemeet.sdk.appcommon.tools.LoggerInitializer
import com.tencent.wemeet.sdk.module.ModuleDirectories
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.log.LoggerWrapper

object InitLogDurationAction : () -> Unit {
    override fun invoke() {
        if (ProcessUtil.isWemeetProcessAlias(AppContextHolder.application)) {
            LoggerInitializer.initLog(ModuleDirectories.getDirectoryPathWithSeparator(AppContextHolder.application, 12))
            X5ConfigHelper.logNothingToDo(AppContextHolder.application)
        } else {
            LoggerInitializer.initLog(ModuleDirectories.getDirectoryPathWithSeparator(AppContextHolder.application, 12), "android_web")
        }

        // The logger is chosen per process: assertions are off in the main process and on in every
        // other process.
        LoggerWrapper.setLogger(if (ProcessUtil.isMainProcess(AppContextHolder.application)) {
            ServiceLogger().also {
                it.assertionEnabled = false
            }
        } else {
            ServiceLogger().also {
                it.assertionEnabled = true
            }
        })
    }
}
