/*
 * Handles the end of the backup download. It clears the download flag and reports state 2 on
 * success or 3 on failure. It then tries a local install with the reported version and path, but
 * only when the download succeeded and X5Checker.isX5Available() is true. State 8 is reported
 * whenever no install gets under way.
 */
package com.tencent.wemeet.components.webview.preload

import com.tencent.wemeet.app.x5.X5Checker
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal fun WebViewServiceManager.onBackupDownloaded(value: Map<String, Any>) {
    val tag = LogTag.DEFAULT
    LoggerHolder.log(6, tag.name, "x5 dynamic res downloaded, val: ${value}", null, "unknown_file", "unknown_method", 0)
    sendDownloadFlag(false)
    val downloadRet = value["result"] as? Boolean
    // A missing or non-Boolean "result" counts as failure.
    val success = downloadRet ?: false
    // Clearing this lets onViewInitFinished start a new X5 download later.
    x5ResDownloaded = false
    if (success) {
        reportX5State(2)
    } else {
        reportX5State(3)
    }
    val canInstallLocal = X5Checker.isX5Available()
    LoggerHolder.log(3, tag.name, "canInstallLocal = $canInstallLocal", null, "unknown_file", "unknown_method", 0)
    var isInstalling = false
    if (success && canInstallLocal) {
        LoggerHolder.log(6, tag.name, "install x5 use local files", null, "unknown_file", "unknown_method", 0)
        // A missing version becomes 0; toInt keeps only the low 32 bits of a larger Long.
        val tbsVersion = value["version"] as? Long ?: 0L
        val tbsDownloadPath = value["tbs_download_path"] as? String ?: ""
        LoggerHolder.log(6, tag.name, "tbsVersion is $tbsVersion, path: $tbsDownloadPath", null, "unknown_file", "unknown_method", 0)
        isInstalling = X5Checker.checkX5Support(
            AppContextHolder.getContext(), tbsVersion.toInt(), tbsDownloadPath
        )
        LoggerHolder.log(6, tag.name, "isInstalling = $isInstalling", null, "unknown_file", "unknown_method", 0)
    }
    // Reached on failure, when local install is unavailable, or when checkX5Support returns false.
    if (!isInstalling) {
        reportX5State(8)
    }
}
