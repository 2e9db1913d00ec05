/*
 * Prepares X5 through X5ConfigHelper and passes two TBS settings, speedy classloader and dexloader
 * service, both true, to QbSdk. It then forces the system WebView.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.smtt.sdk.QbSdk
import com.tencent.wemeet.app.x5.X5ConfigHelper
import com.tencent.wemeet.sdk.process.LaunchTask

/**
 * 初始化qbSdk
 */
open class WebQbsdkTask(name: String = "WebQbsdkTask") : LaunchTask(name) {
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
