/*
 * Starts the application layer by calling AppInitializer.init() and then
 * PackageUpgradeNotifier.init(), in that order, each time the task runs.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.AppInitializer
import com.tencent.wemeet.sdk.upgrade.PackageUpgradeNotifier
import com.tencent.wemeet.sdk.process.LaunchTask

/**
 * 创建Application延伸类（Application Virtual Machine）
 *
 */
class CreateApplicationVmTask(name: String = "CreateApplicationVmTask") : LaunchTask(name, true) {
    override fun run() {
        AppInitializer.init()
        PackageUpgradeNotifier.init()
    }
}
