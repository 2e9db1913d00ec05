/*
 * Calls ActivityController.init() once per run; WebLaunchManager adds this task to its main task
 * group.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.base.ActivityController
import com.tencent.wemeet.sdk.process.LaunchTask

/**
 * 初始化 ActivityController
 */
class WebStackInitTask(name: String = "WebStackInit") : LaunchTask(name) {
    override fun run() {
        ActivityController.init()
    }
}
