/*
 * Asks the web service, client 12, through callSync 3, whether an X5 download should happen. On
 * false it pauses the resource downloader; on true it starts TbsDownloader with the app context.
 */
package com.tencent.wemeet.components.webview.preload

import com.tencent.smtt.sdk.TbsDownloader
import com.tencent.wemeet.components.webview.ResourceDownloaderHolder
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import com.tencent.wemeet.sdk.util.RemoteServiceMonitor
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal fun WebViewServiceManager.downloadX5Resource() {
    val webService = WebClient.getServiceClient(12)
    if (webService == null) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "no web service", null, "unknown_file", "unknown_method", 0)
        // Without service client 12 nothing is decided; the connection is recorded as
        // broken instead.
        RemoteServiceMonitor.onRemoteBroken()
        return
    }
    // 判断是否需要进行下载
    val shouldDownload = webService.callSync(
        3,
        null
    ) as Boolean?
    LoggerHolder.log(6, LogTag.DEFAULT.name, "webservice shouldDownload = $shouldDownload", null, "unknown_file", "unknown_method", 0)
    // Without an answer neither pause nor start happens, leaving any current download as it is.
    if (shouldDownload == null) { return }

    if (!shouldDownload) {
        // Declining pauses any resource download already running.
        ResourceDownloaderHolder.downloader.pauseDownload()
        LoggerHolder.log(
            3, LogTag.DEFAULT.name, "not support download now so return!", null, "unknown_file", "unknown_method", 0
        )
        return
    }
    TbsDownloader.startDownload(AppContextHolder.getContext())
}
