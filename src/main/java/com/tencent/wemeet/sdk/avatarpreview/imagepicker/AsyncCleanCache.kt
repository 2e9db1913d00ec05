/*
 * Deletes each entry directly inside the app's external Pictures directory. If deleting one entry
 * throws, the error is logged and the loop moves on to the next entry.
 */
package com.tencent.wemeet.sdk.avatarpreview.imagepicker

import android.os.Environment
import android.util.Log

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

// 异步清理缓存目录
internal suspend fun asyncCleanCache() {
    // A null directory, such as when external storage is unavailable, ends the call with nothing
    // deleted.
    val cameraFileDir =
        AppContextHolder.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: return

    cameraFileDir.listFiles()?.forEach { file ->
        try {
            file.delete()
        } catch (t: Throwable) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, Log.getStackTraceString(t), null, "unknown_file", "unknown_method", 0)
        }
    }
}
