package com.tencent.wemeet.sdk.launch

import com.tencent.smtt.sdk.QbSdk
import com.tencent.wemeet.app.x5.X5ConfigHelper
import com.tencent.wemeet.sdk.process.LaunchTask

/**
 * 会议进程启动后初始化 qbSdk，与 web 进程的 [WebQbsdkTask] 设置相同
 */
class MainQbSdkInitTask(name: String = "MainQbSdkInitTask") : LaunchTask(name) {
    override fun run() {
        X5ConfigHelper.prepareX5()

        val map: HashMap<String, Any> = HashMap()
        map.put("use_speedy_classloader", true)
        map.put("use_dexloader_service", true)

        QbSdk.initTbsSettings(map)
        // 确保优先使用系统 WebView
        QbSdk.forceSysWebView()
    }
}
