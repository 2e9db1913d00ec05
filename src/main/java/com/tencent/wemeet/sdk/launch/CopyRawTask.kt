/*
 * Copies the assets listed by RawAssetIndex into the raw module directory once per app version and
 * build code, which is stored under "app_version" after a successful pass. Entries are copied in
 * parallel on a thread pool. Each worker reports trouble by clearing copySucceeded and raising one
 * of three failure flags. After the pool ends, run sends all flags in one statistics event and
 * saves the version only when nothing failed, so a failed pass is retried on the next run.
 */
package com.tencent.wemeet.sdk.launch

import android.app.Application
import android.text.TextUtils
import androidx.preference.PreferenceManager
import com.tencent.wemeet.sdk.BuildVariant
import com.tencent.wemeet.sdk.RawAssetIndex
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Statistics
import com.tencent.wemeet.sdk.module.ModuleDirectories
import com.tencent.wemeet.sdk.process.LaunchTask
import com.tencent.wemeet.sdk.util.BitmapFileUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.wmp.PlatformExt
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * copy android raw files to local
 *
 */
class CopyRawTask(name: String = "CopyRawTask") : LaunchTask(name) {
    /**
     * 使用SharedPreferences来保存版本信息
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.application)

    /**
     * 拷贝失败数据打点用打点数据
     */
    @Volatile
    private var copySucceeded = true
    @Volatile
    private var copyApiFailed = false
    @Volatile
    private var fileMissingAfterCopy = false
    @Volatile
    private var fileSizeMismatchAfterCopy = false

    override fun run() {
        val application = AppContextHolder.application
        // Combines the app version and build code, e.g. "3.2.1" and 100 give "3.2.1_100"; a change
        // to either forces a full copy.
        val version = "${PlatformExt.getAppVersion()}_${BuildVariant.getBuildCode()}"
        val storedVersion = preferences.getString("app_version", "")

        if (storedVersion == version) {
            // 数据是最新的
            return
        }

        val enableSizeVerify = preferences.getBoolean("android_copy_raw_file_size_verify", true)
        val rawDirectory =
            ModuleDirectories.getDirectory(application, 5)

        if (!rawDirectory.exists()) {
            rawDirectory.mkdirs()
        }

        val executorService = Executors.newFixedThreadPool(
                    Runtime.getRuntime().availableProcessors().coerceAtLeast(2)
                )
        // Skips keys starting with "raw/.DS_Store" and keys with no dot anywhere, e.g.
        // "raw/a.json" is copied while "raw/LICENSE" is not; a dot in a folder name also counts.
        RawAssetIndex.getFileSizes()
            .filter { item -> item.key.startsWith("raw/.DS_Store").not() && item.key.split(".").size >= 2 }.forEach { (filePath, size) ->
                executorService.execute {
                    copyEntry(rawDirectory, Pair(filePath, size), application, this, enableSizeVerify)
                }
            }
        executorService.shutdown() // prevent new task from arriving
        try {
            // Blocks until all queued copies finish, for up to Int.MAX_VALUE milliseconds.
            executorService.awaitTermination(Int.MAX_VALUE.toLong(), TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            // An interrupted wait counts as a failed pass, so the version is not saved.
            copySucceeded = false
            LoggerHolder.log(1, LogTag.DEFAULT.name, e.toString(), null, "unknown_file", "unknown_method", 0)
        }

        // 业务打点，即时统计用户本次启动拷贝文件
        Statistics.statSticky("android_startup_assets_copy", mapOf(
            "is_update" to toFlag(!TextUtils.isEmpty(storedVersion)),
            "copy_result" to toFlag(copySucceeded),
            "copy_api_fail" to toFlag(copyApiFailed),
            "file_not_exist_after_copy" to toFlag(fileMissingAfterCopy),
            "file_size_not_eq_after_copy" to toFlag(fileSizeMismatchAfterCopy)))

        if (!copySucceeded) {
            // 拷贝失败，保持任由数据还是之前的数据
            LoggerHolder.log(1, LogTag.DEFAULT.name, "copy failed", null, "unknown_file", "unknown_method", 0)
            return
        }
        // If the commit fails, only a log is written, and the next run copies again.
        if (!preferences.edit().putString("app_version", version).commit()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "refresh version_code failed", null, "unknown_file", "unknown_method", 0)
        }
    }

    /**
     * Checks run in order (copy result, then existence, then size when verifySize is true), so
     * only the first failing check raises its flag; exceptions are caught and recorded here.
     */
    private fun copyEntry(rawDirectory: File, entry: Pair<String, Long>, application: Application, task: CopyRawTask, verifySize: Boolean) {
        try {
            val (filePath, fileSize) = entry
            // Drops the first path segment, e.g. "raw/x/a.json" becomes rawDirectory/x/a.json; a
            // key with no separator is kept whole.
            val dstFile = File(rawDirectory, filePath.substringAfter(File.separatorChar))
            val directory = dstFile.parentFile
            if (directory != null && !directory.exists()) {
                directory.mkdirs()
            }
            if (!BitmapFileUtil.copyStream(BufferedInputStream(application.assets.open(filePath)),
                    BufferedOutputStream(FileOutputStream(dstFile)))) {
                task.copySucceeded = false
                task.copyApiFailed = true
            } else if (!dstFile.exists()) {
                task.copySucceeded = false
                task.fileMissingAfterCopy = true
            } else if (verifySize && dstFile.length() != fileSize) {
                task.copySucceeded = false
                task.fileSizeMismatchAfterCopy = true
            }
        } catch (e: Exception) {
            task.copySucceeded = false
            task.copyApiFailed = true
            LoggerHolder.log(3, LogTag.DEFAULT.name, "threadId ${Thread.currentThread()}", e, "unknown_file", "unknown_method", 0)
            // After recording the failure, the caught exception is rethrown inside a block posted
            // to the main thread.
            AppContextHolder.postOnMainThread { throw e }
        }
    }

    private fun toFlag(b: Boolean): String {
        return if (b) "1" else "0"
    }
}
