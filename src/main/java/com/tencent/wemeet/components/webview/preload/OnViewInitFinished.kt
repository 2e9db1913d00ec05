/*
 * Runs after the WebView core is chosen. It starts an X5 download only when the system core is in
 * use, no backup resource is marked downloaded and TbsDownloader is idle. installPreInit runs in
 * every case.
 */
package com.tencent.wemeet.components.webview.preload

import com.tencent.smtt.sdk.TbsDownloader
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * webview初始化完成回调
 *
 * @param value true表示是X5，false表示是系统内核
 */
internal fun WebViewServiceManager.onViewInitFinished(value: Boolean) {
    LoggerHolder.log(6, LogTag.DEFAULT.name, "onViewInitFinished value: $value", null, "unknown_file", "unknown_method", 0)
    if (!value && !x5ResDownloaded && !TbsDownloader.isDownloading()) {
        startX5Download()
    }
    installPreInit(value)
}
