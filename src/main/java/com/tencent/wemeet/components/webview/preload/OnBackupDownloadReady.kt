/*
 * Stores the backup download progress and sets the download flag. It reports X5 state 1, then
 * forwards the progress with download_type 1 through service call 14.
 */
package com.tencent.wemeet.components.webview.preload

import com.tencent.wemeet.sdk.util.log.LogTag

internal fun WebViewServiceManager.onBackupDownloadReady(progress: Int) {
    LogTag.DEFAULT.let {
        downloadProgress = progress
        sendDownloadFlag(true)
        reportX5State(1)
        webViewService?.call(
            14,
            mapOf(
                "progress" to downloadProgress,
                "download_type" to 1
            )
        )
    }
}
