/*
 * Mirrors the "debug_webview" asset folder into a folder of the same name under the app's files
 * directory. There is no version check, so the copy is repeated whenever the task runs. Each
 * listed entry is copied on its own, and an IOException for one entry is logged while the loop
 * moves on to the next.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.process.LaunchTask
import com.tencent.wemeet.sdk.util.BitmapFileUtil
import com.tencent.wemeet.sdk.util.constant.PathConstants
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File
import java.io.IOException

/**
 * Copy Web for Debug
 * The debug_webview assets are copied on every run.
 */
class CopyDebugWebViewTask : LaunchTask("CopyDebugWebViewTask") {

    override fun run() {
        val application = AppContextHolder.application

        val dstDir = File(PathConstants.filesDir(application), "debug_webview")
        if (!dstDir.exists()) {
            dstDir.mkdirs()
        }

        // A null listing ends the task with only the empty folder created.
        val files = application.assets.list("debug_webview") ?: return
        for (f in files) {
            val dstFile = File(dstDir, f)
            try {
                BitmapFileUtil.copyAssets(AppContextHolder.application.assets, "debug_webview/${f}", dstFile)
            } catch (e: IOException) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "copy failed, msg is ${e.message}", null, "unknown_file", "unknown_method", 0)
            }
        }
    }
}
