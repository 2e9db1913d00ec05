/*
 * Fetches warm-up settings for the foreground process and reports the preload URL, and whether to
 * use it, through the two reference arguments. The reuse WebView factory is prepared before the
 * blocking settings call.
 */
package com.tencent.wemeet.components.webview.preload

import com.tencent.wemeet.components.webview.view.ReuseWebView
import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlin.jvm.internal.Ref

/**
 * 进程预热前台时配置
 */
internal suspend fun warnUpWhenFirstTimePerformed(
    url: Ref.ObjectRef<String>,
    isSuccess: Ref.BooleanRef
) {
    val serviceClient =
        WebClient.getServiceClient(21) ?: return
    ReuseWebViewFactory.prepare()
    // 阻塞获取前台预热的参数配置
    val map = serviceClient.callSync(11, null) as? Map<*, *> ?: return

    // 设置后台复用 webview 缓存池大小
    (map["cache_size"] as? Long)?.let { cacheSize ->
        ReuseWebView.maxPoolSize = cacheSize.toInt()
    }

    // Both outputs are overwritten here, so a missing key yields a null URL and false.
    url.element = map["common_preload_url"] as? String
    isSuccess.element = map["need_common_preload_url"] as? Boolean ?: false

    // 未配置通用预加载时, 使用用户分析服务返回的预加载地址
    val userAnalysisClient = WebClient.getServiceClient(17)
    LoggerHolder.log(
        6, LogTag.DEFAULT.name, "WebAccelerator : userAnalysis $userAnalysisClient",
        null, "unknown_file", "unknown_method", 0
    )
    if (!isSuccess.element && userAnalysisClient != null) {
        val analysisMap = userAnalysisClient.callSync(0, null) as? HashMap<*, *>
        // toString on a missing key gives "null", which parses as false, so an absent or malformed
        // flag leaves the outputs as set above.
        if (analysisMap != null && analysisMap["pre_loading"].toString().toBoolean()) {
            url.element = analysisMap["pre_load_url"].toString()
            isSuccess.element = true
        }
    }
}
