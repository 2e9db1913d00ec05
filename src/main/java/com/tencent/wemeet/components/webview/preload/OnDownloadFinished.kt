/*
 * Records the download error code and clears the download flag. It then picks a state in order: 2
 * when X5ConfigHelper deems the code a failure, 8 when no download is needed, and otherwise a
 * backup download is started. State 8 is reported if that backup fails to start.
 */
package com.tencent.wemeet.components.webview.preload

import com.tencent.wemeet.app.x5.X5ConfigHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal fun WebViewServiceManager.onDownloadFinished(errCode: Int) {
    LoggerHolder.log(6, LogTag.DEFAULT.name, "webservice download finish, errCode: ${errCode}", null, "unknown_file", "unknown_method", 0)
    downloadFinishErrCode = errCode
    sendDownloadFlag(false)
    X5ConfigHelper.let {
        if (it.isDownloadFailed(errCode)) {
            reportX5State(2)
        } else if (it.isNoNeedDownload(errCode)) {
            reportX5State(8)
        } else {
            // State 3 is only reported if progress had arrived before the fallback.
            if (downloadProgress > 0) {
                reportX5State(3)
            }
            // 备份下载
            val ret = startX5BackupDownload()
            LoggerHolder.log(6, LogTag.DEFAULT.name, "back up download start result = $ret", null, "unknown_file", "unknown_method", 0)
            if (!ret) {
                reportX5State(8)
            }
        }
    }
    // Resets progress for the next download cycle.
    downloadProgress = unsetValue
}
