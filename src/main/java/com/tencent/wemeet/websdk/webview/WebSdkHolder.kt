/*
 * Gives each app process its own WebView data directory by setting a data-directory suffix on both
 * the system WebView and the com.tencent.smtt.sdk WebView. setupDataDirectories derives the suffix
 * from the process name, calls setDataSuffix, then passes each collected suffix to
 * lockSuffixedDirectories, which builds lock-file paths for lockDataFile. A lock file another
 * process still holds is deleted and recreated. Failures are logged, not thrown.
 */
package com.tencent.wemeet.websdk.webview

import android.annotation.TargetApi
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.BitmapFileUtil
import com.tencent.wemeet.sdk.util.FeatureSwitches
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File
import java.io.RandomAccessFile

object WebSdkHolder {
    /**
     * Each prefix is joined to a suffix that already starts with '_', so suffix "_com.example:web"
     * gives app_webview_com.example:web.
     */
    private const val DEFAULT_DIR_PREFIX = "app_webview"
    private const val X5_DIR_PREFIX = "app_x5webview"
    private const val HWS_DIR_PREFIX = "app_hws_webview"
    private const val LOCK_FILE_NAME = "webview_data.lock"
    private const val X5_LOCK_FILE_NAME = "webview_data_x5.lock"

    @TargetApi(Build.VERSION_CODES.P)
    private fun lockDataFile(suffix: String, path: String) {
        val dataFile = File(path)
        if (dataFile.exists()) {
            try {
                val randomAccessFile = RandomAccessFile(dataFile, "rw")
                // 获取到文件锁后主动释放
                val tryLock = randomAccessFile.use { it.channel.tryLock()?.also { lock -> lock.close() } }
                // tryLock returns null when another process holds the lock; a lock already held in
                // this process throws instead and lands in the catch below.
                if (tryLock == null) {
                    // 无法获取文件锁时，删除并重新创建文件
                    val deleted = BitmapFileUtil.deleteFile(dataFile)
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "deleted is $deleted, exist: ${dataFile.exists()}", null, "unknown_file", "unknown_method", 0)
                    if (deleted && !dataFile.exists()) {
                        BitmapFileUtil.createFile(dataFile)
                        LoggerHolder.log(6, LogTag.DEFAULT.name, "create success, exist: ${dataFile.exists()}", null, "unknown_file", "unknown_method", 0)
                    }
                }
                LoggerHolder.log(6, LogTag.DEFAULT.name, "lock webview file success, suffix: $suffix", null, "unknown_file", "unknown_method", 0)
            } catch (e: Exception) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "lock webview_data.lock failed: ${e.message}", null, "unknown_file", "unknown_method", 0)
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    private fun setDataSuffix(suffix: String) {
        // Must run before any WebView is created in the process, or the platform call throws;
        // setupDataDirectories catches that and then skips the locking.
        WebView.setDataDirectorySuffix(suffix)
        com.tencent.smtt.sdk.WebView.setDataDirectorySuffix(suffix)
    }

    @TargetApi(Build.VERSION_CODES.P)
    private fun lockSuffixedDirectories(suffix: String) {
        val packageDataDirPath = AppContextHolder.application.dataDir.absolutePath
        // 锁定系统webview数据目录
        if (FeatureSwitches.isHonorOrHuawei()) {
            lockDataFile(suffix, "$packageDataDirPath/$HWS_DIR_PREFIX$suffix/$LOCK_FILE_NAME")
        }
        lockDataFile(suffix, "$packageDataDirPath/$DEFAULT_DIR_PREFIX$suffix/$LOCK_FILE_NAME")
        lockDataFile(suffix, "$packageDataDirPath/$X5_DIR_PREFIX$suffix/$X5_LOCK_FILE_NAME")
    }

    fun setupDataDirectories() {
        try {
            //按照进程名设置不同的目录后缀，同时锁住相应的目录
            val suffixList = HashSet<String>()
            // An empty process name falls back to the package name for the lock suffix.
            val processName =
                if (TextUtils.isEmpty(ProcessUtil.getProcessName(AppContextHolder.application))) {
                    AppContextHolder.application.packageName
                } else {
                    ProcessUtil.getProcessName(AppContextHolder.application)
                }
            suffixList.add("_$processName")
            // A non-alias process named com.example:web gets data suffix com.example:web and locks
            // only _com.example:web; an alias process uses com.example_main and locks both
            // suffixes.
            if (!ProcessUtil.isWemeetProcessAlias(AppContextHolder.application)) {
                setDataSuffix(ProcessUtil.getProcessName(AppContextHolder.application))
            } else {
                val mainProcessWebViewDataSuffix = "${AppContextHolder.application.packageName}_main"
                suffixList.add("_$mainProcessWebViewDataSuffix")
                setDataSuffix(mainProcessWebViewDataSuffix)
            }
            suffixList.forEach { suffix ->
                lockSuffixedDirectories(suffix)
            }
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "webview data directory set error: ${e.message}", null, "unknown_file", "unknown_method", 0)
        }
    }
}
