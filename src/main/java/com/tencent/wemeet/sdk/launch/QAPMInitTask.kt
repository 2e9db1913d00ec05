package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.app.qapm.QapmConfig
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.process.LaunchTask

/**
 * 初始化QAPM
 */
class QAPMInitTask(name: String = "QAPMInitTask") : LaunchTask(name) {
    override fun run() {
        val context = AppContextHolder.getApplication()
        // The version the monitoring reports under is the installed package's.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        QapmConfig.configure(context, versionName)
    }
}
