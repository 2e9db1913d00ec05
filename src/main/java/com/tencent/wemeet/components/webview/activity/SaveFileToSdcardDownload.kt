/*
 * Reports a file's shared path as saved, returning early when no path resolves.
 */
package com.tencent.wemeet.components.webview.activity

import java.io.File

internal fun UIWebViewActivity.saveFileToSdcardDownload(fileName: String) {
    val filePath = getSharedFilePath(File(fileName))
    if (filePath.isNullOrEmpty()) {
        return
    }
    // For example, /storage/emulated/0/x becomes /sdcard/x, and other paths pass through
    // unchanged.
    val sdk28SaveDir = filePath.replace("/storage/emulated/0", "/sdcard")
    notifyFileSaved(sdk28SaveDir, 1)
}
