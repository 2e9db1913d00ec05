/*
 * Brings up the X5 (TBS) web-view core before use. The core comes either from the SDK's own
 * download or from a core file that is fetched from a configured URL and installed locally. init
 * adds the caller's callback to a shared static list, guarded by a lock on the companion object.
 * Only a caller arriving while no run is in progress starts work; later callers just join the
 * list. SDK listener events, local download progress and the install poll all feed a
 * CallbackDispatcher, which sends each event to a snapshot of that list. On the local path, the
 * downloaded file is cached with its URL and ETag, and a HEAD request decides whether to reuse it
 * or download it again.
 */
package com.syvonix.lib.applet.tbs

import android.content.Context
import android.os.Build
import com.syvonix.lib.applet.client.FinAppConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.StreamUtil
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.QbSdk.PreInitCallback
import com.tencent.smtt.sdk.TbsListener
import com.tencent.smtt.utils.TbsLog
import com.tencent.smtt.utils.TbsLogClient
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Tbs内核初始化管理类，从网络加载最新Tbs内核
 */
class TbsInitializer(private val context: Context) {

    /**
     * Process-wide state shared by every instance so only one run happens at a time;
     * synchronized(TbsInitializer) locks this companion object.
     */
    companion object {
        /**
         * Set by the first accepted init and reset only when the dispatcher delivers
         * onViewInitFinished or onDisabled; read and written under the companion lock.
         */
        private var initializing = false
        /**
         * Callbacks waiting on the current run; duplicates are kept, so a callback added twice is
         * notified twice.
         */
        private val callbacks by lazy { CopyOnWriteArrayList<InitCallback>() }
    }

    /**
     * For a caller of init, onViewInitFinished or onDisabled is the final event; the other three
     * are intermediate.
     */
    interface InitCallback {
        fun onViewInitFinished(isX5Core: Boolean)
        fun onDownloadProgress(progress: Int)
        fun onDownloadFinish(isSuccess: Boolean)
        fun onInstallFinish()
        fun onDisabled()
    }

    /**
     * Holds no state of its own and always reads the shared companion list, so callers who joined
     * after the run started still get its events.
     */
    private class CallbackDispatcher: InitCallback {
        override fun onViewInitFinished(isX5Core: Boolean) {
            // Snapshot, clear and flag reset happen in one locked block, so a concurrent init
            // either lands in this snapshot or finds the flag reset and starts a new run.
            val callbacks = synchronized(TbsInitializer) {
                ArrayList(callbacks).also {
                    callbacks.clear()
                    initializing = false
                }
            }
            // Callbacks run after the lock is released, so a callback that calls init starts a
            // fresh run because the flag is already false.
            callbacks.forEach { it.onViewInitFinished(isX5Core) }
        }

        override fun onDownloadProgress(progress: Int) {
            // Intermediate events copy the list without clearing it, so every waiting caller keeps
            // receiving later events.
            synchronized(TbsInitializer) {
                ArrayList(callbacks)
            }.forEach { it.onDownloadProgress(progress) }
        }

        override fun onDownloadFinish(isSuccess: Boolean) {
            synchronized(TbsInitializer) {
                ArrayList(callbacks)
            }.forEach { it.onDownloadFinish(isSuccess) }
        }

        override fun onInstallFinish() {
            synchronized(TbsInitializer) {
                ArrayList(callbacks)
            }.forEach { it.onInstallFinish() }
        }

        override fun onDisabled() {
            val callbacks = synchronized(TbsInitializer) {
                ArrayList(callbacks).also {
                    callbacks.clear()
                    initializing = false
                }
            }
            callbacks.forEach { it.onDisabled() }
        }
    }

    /**
     * Translates the SDK's numeric codes: download code 100 counts as success and any other code
     * as failure; install codes other than 200 are only logged.
     */
    private class TbsListenerAdapter(private val dispatcher: CallbackDispatcher) : TbsListener {
        override fun onDownloadFinish(code: Int) {
            FLog.d("Tbs", "Tbs onDownloadFinish : $code")
            dispatcher.onDownloadFinish(code == 100)
        }

        override fun onDownloadProgress(progress: Int) {
            FLog.d("Tbs", "Tbs onDownloadProgress : $progress")
            dispatcher.onDownloadProgress(progress)
        }

        override fun onInstallFinish(code: Int) {
            FLog.d("Tbs", "Tbs onInstallFinish : $code")
            if (code == 200) {
                dispatcher.onInstallFinish()
            }
        }
    }

    /**
     * Used on the local-install path, where completion is detected by polling, so these SDK
     * callbacks only log.
     */
    private class CoreInitLogger : PreInitCallback {
        override fun onCoreInitFinished() {
            FLog.d("Tbs", "installLocalTbsCore onCoreInitFinished")
        }

        override fun onViewInitFinished(isX5Core: Boolean) {
            FLog.d("Tbs", "installLocalTbsCore onViewInitFinished isX5Core: $isX5Core")
        }
    }

    /**
     * Connect, read and write timeouts are 100 seconds each; the client is built on first use by
     * each TbsInitializer instance.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
            .build()
    }

    /**
     * callback may be null; the run still proceeds, and only callbacks already in the list are
     * notified.
     */
    fun init(config: FinAppConfig, callback: InitCallback? = null) {
        // A disabled config answers this caller directly and leaves the shared list and flag
        // untouched.
        if (config.isDisableTbs) {
            FLog.d("Tbs", "Tbs is disabled")
            callback?.onDisabled()
            return
        }

        // The callback is added before the flag check, so a caller arriving mid-run still receives
        // that run's result.
        synchronized(TbsInitializer) {
            callback?.let { callbacks.add(it) }
            if (initializing) {
                FLog.d("Tbs", "Tbs is initializing")
                return
            }
            initializing = true
        }
        val dispatcher = CallbackDispatcher()

        QbSdk.disableSensitiveApi()
        val tbsLogClient = TbsLogClient(context)
        TbsLog.setTbsLogClient(tbsLogClient)
        // A positive version means a core is already installed, so the run ends at once with
        // success and nothing is downloaded.
        val tbsVersion = QbSdk.getTbsVersion(context)
        FLog.d("Tbs", "tbsVersion: $tbsVersion")
        if (tbsVersion > 0) {
            dispatcher.onViewInitFinished(true)
            return
        }
        if (config.isUseLocalTbsCore) {
            initLocalTbsCore(config, dispatcher)
            return
        }

        // 如果是在x5内核没有加载畸形的情况下，走重置流程
        val canLoadX5 = QbSdk.canLoadX5(context)
        FLog.d("Tbs", "Tbs canLoadX5: $canLoadX5")
        // If the SDK reports that X5 cannot be loaded, reset clears its state before
        // initialization starts.
        if (!canLoadX5) {
            QbSdk.reset(context)
            FLog.d("Tbs", "Tbs reset canLoadX5: ${QbSdk.canLoadX5(context)}")
        }

        // 允许非wifi环境下载
        QbSdk.setDownloadWithoutWifi(true)
        // 下载进度监听
        QbSdk.setTbsListener(TbsListenerAdapter(dispatcher))
        // 初始化x5
        QbSdk.initX5Environment(context, object : PreInitCallback {
            override fun onCoreInitFinished() {
                FLog.d("Tbs", "onCoreInitFinished")
            }

            override fun onViewInitFinished(isX5Core: Boolean) {
                FLog.d("Tbs", "onViewInitFinished isX5Core: $isX5Core")
                if (isX5Core) {
                    dispatcher.onViewInitFinished(true)
                    return
                }

                // X5 is not loaded yet but the SDK may still be downloading, so the installed
                // version is polled instead of failing now.
                pollCheckTbsInstall(dispatcher, false)
            }
        })
    }

    private fun initLocalTbsCore(config: FinAppConfig, callback: InitCallback?) {
        FLog.d("Tbs", "initLocalTbsCore")
        // Example: on an arm64-v8a device the URL is tbsCoreUrl followed by
        // "arm64-v8a_release.tbs", with no separator added; every other ABI gets the armeabi file.
        val url = config.tbsCoreUrl + when(Build.CPU_ABI) {
            "arm64-v8a" -> "arm64-v8a_release.tbs"
            else -> "armeabi_release.tbs"
        }
        // releaseFile is the cached download; release2File stores JSON with the URL and ETag used
        // to validate that cache.
        val release = ActivityUtils.getTbsCoreDir(context)
        val releaseFile = File(release, "tbs_core_release.apk")
        val release2File = ActivityUtils.getTbsCoreInfoFile(context)

        // Installs from a copy so the cached release file survives for the next ETag check; any
        // copy or install error ends the run with onViewInitFinished(false).
        fun install() {
            FLog.d("Tbs", "initLocalTbsCore install")
            val installFile = File(release, "tbs_core_install.apk")
            try {
                installFile.delete()
                releaseFile.copyTo(installFile, true)
                installLocalTbsCore(installFile, callback)
            } catch (e: Exception) {
                e.printStackTrace()
                callback?.onViewInitFinished(false)
            }
        }
        // The cached file and its info are deleted first, so an interrupted download cannot leave
        // a stale pair that passes the ETag check.
        fun download() {
            FLog.d("Tbs", "initLocalTbsCore download")
            releaseFile.delete()
            release2File.delete()
            val tempFile = File(release, "tbs_core_release.apk.tmp")
            if (!(tempFile.exists() && tempFile.isFile)) {
                try {
                    val isSuccess = tempFile.createNewFile()
                    FLog.d(
                        "Tbs",
                        "initLocalTbsCore download tempFile isSuccess:$isSuccess exists:${tempFile.exists()}"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            val call = okHttpClient.newCall(
                Request.Builder()
                    .url(url)
                    .build()
            )
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    FLog.e("Tbs", "initLocalTbsCore download failed: ${e.message}")
                    tempFile.delete()
                    // A failed request reports a failed download and then the final
                    // onViewInitFinished(false).
                    callback?.onDownloadFinish(false)
                    callback?.onViewInitFinished(false)
                }

                override fun onResponse(call: Call, response: Response) {
                    val code = response.code
                    FLog.d("Tbs", "initLocalTbsCore download code: $code")
                    if (code == 200) {
                        var inputStream: InputStream? = null
                        var outputStream: BufferedOutputStream? = null
                        try {
                            val responseBody = response.body!!
                            val contentLength = responseBody.contentLength()
                            inputStream = responseBody.byteStream()
                            FLog.d(
                                "Tbs",
                                "initLocalTbsCore download tempFile exists = " + tempFile.exists()
                            )
                            if (!tempFile.exists()) {
                                tempFile.parentFile?.mkdirs()
                                tempFile.createNewFile()
                                FLog.d(
                                    "Tbs",
                                    "initLocalTbsCore download tempFile exists = " + tempFile.exists()
                                )
                            }
                            outputStream =
                                BufferedOutputStream(FileOutputStream(tempFile))
                            // Example: contentLength 200000 and a first 8192-byte chunk give
                            // 8192/200000*100 = 4.096, so progress 4. An event fires only when the
                            // whole percent changes, and never when the length is unknown (0 or
                            // less).
                            val buffer = ByteArray(8 * 1024)
                            var progress = -1
                            var sum = 0
                            var len = 0
                            while (inputStream.read(buffer).also { len = it } != -1) {
                                outputStream.write(buffer, 0, len)
                                sum += len
                                val progressTemp = ((sum * 1.0f / contentLength) * 100).toInt()
                                if (contentLength > 0 && progress != progressTemp) {
                                    progress = progressTemp
                                    FLog.d("Tbs", "initLocalTbsCore Tbs onDownloadProgress : $progress")
                                    callback?.onDownloadProgress(progress)
                                }
                            }
                            outputStream.flush()
                            tempFile.renameTo(releaseFile)
                            callback?.onDownloadFinish(true)
                            // The ETag may be null; the cache check then rejects the stored record
                            // and the next run downloads again.
                            val eTag = response.header("Etag")
                            FLog.d("Tbs", "initLocalTbsCore download eTag: $eTag")
                            val tbsCoreInfo = TbsCoreInfo(url, eTag)
                            if (!(release2File.exists() && release2File.isFile)) {
                                release2File.createNewFile()
                            }
                            // The info record is written only after the whole body is saved and
                            // renamed, so the URL and ETag describe a finished download.
                            release2File.writeText(gSon.toJson(tbsCoreInfo))
                            FLog.d("Tbs", "initLocalTbsCore download success")
                            install()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            tempFile.delete()
                            releaseFile.delete()
                            release2File.delete()
                            callback?.onDownloadFinish(false)
                            callback?.onViewInitFinished(false)
                        } finally {
                            // Streams are closed on every path, including after install() has
                            // already run inside the try.
                            StreamUtil.closeQuietly(inputStream, outputStream)
                        }
                    } else {
                        // For a non-200 status the body is closed, the partial file removed and
                        // the run fails.
                        response.close()
                        tempFile.delete()
                        callback?.onDownloadFinish(false)
                        callback?.onViewInitFinished(false)
                    }
                }
            })
        }

        // A HEAD request compares the server's current ETag with the cached one; if they match,
        // the cached file is installed without downloading.
        fun checkDownload(tbsCoreInfo: TbsCoreInfo) {
            FLog.d("Tbs", "initLocalTbsCore checkDownload")
            val call = okHttpClient.newCall(
                Request.Builder()
                    .url(url)
                    .method("HEAD", null)
                    .build()
            )
            call.enqueue(object : Callback {
                // When the version cannot be checked (network error or non-200 HEAD), the cached
                // file is installed anyway, as the original comment notes.
                override fun onFailure(call: Call, e: IOException) {
                    FLog.e("Tbs", "initLocalTbsCore checkDownload failed: ${e.message}")
                    // 无法判断版本, 默认通过
                    install()
                }

                override fun onResponse(call: Call, response: Response) {
                    val code = response.code
                    FLog.d("Tbs", "initLocalTbsCore checkDownload code: $code")
                    if (code == 200) {
                        val eTag = response.header("Etag")
                        FLog.d("Tbs", "initLocalTbsCore checkDownload eTag: $eTag")
                        if (eTag == tbsCoreInfo.eTag) {
                            install()
                        } else {
                            download()
                        }
                    } else {
                        // 无法判断版本, 默认通过
                        install()
                    }
                }
            })
        }

        // 本地已有内核且缓存信息有效时, 先校验是否需要重新下载
        if (releaseFile.exists() && releaseFile.length() > 0) {
            // The cache is reused only if the record parses, names the same URL and has a
            // non-blank ETag; every other case falls through to download().
            if (release2File != null && release2File.exists()) {
                val cacheString = release2File.readText()
                if (cacheString.isNotBlank()) {
                    val tbsCoreInfo = try {
                        gSon.fromJson(cacheString, TbsCoreInfo::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    FLog.d("Tbs", "initLocalTbsCore cache: $tbsCoreInfo")
                    if (tbsCoreInfo != null && tbsCoreInfo.url == url
                        && !tbsCoreInfo.eTag.isNullOrBlank()
                    ) {
                        checkDownload(tbsCoreInfo)
                        return
                    }
                }
            }
        }
        download()
    }

    /**
     * Runs in the background through doAsync. It hands the file path to the SDK, reloads the
     * environment, and then learns the outcome by polling the version.
     */
    private fun installLocalTbsCore(tbsApkFile: File, callback: InitCallback?) {
        FLog.d("Tbs", "installLocalTbsCore start")
        doAsync {
            try {
                QbSdk.installLocalTbsCore(context, 1, tbsApkFile.absolutePath)

                QbSdk.initX5Environment(context, CoreInitLogger())
                pollCheckTbsInstall(callback, true)
            } catch (e: Exception) {
                FLog.d("Tbs", "installLocalTbsCore：${e.message}")
                callback?.onViewInitFinished(false)
            }
        }
    }

    // 每秒检查一次内核是否安装完成, 最多检查60次
    private fun pollCheckTbsInstall(callback: InitCallback?, isLocalTbsCore: Boolean) {
        // Checks once at once, then every 1000 ms. It reports success on the first positive
        // version, or failure on the 60th check, about 59 seconds after the start. Callbacks
        // arrive on the Timer's thread.
        try {
            val timer = Timer()
            val task = object : TimerTask() {
                // Counts checks for this call only, since each call creates its own Timer and
                // task.
                var execCount = 0
                override fun run() {
                    execCount++
                    val tbsVersion = QbSdk.getTbsVersion(context)
                    FLog.d("Tbs", "isLocalTbsCore=$isLocalTbsCore " + " pollCheckTbsInstall version: $tbsVersion")
                    if (tbsVersion > 0) {
                        FLog.d("Tbs", "isLocalTbsCore=$isLocalTbsCore pollCheckTbsInstall success")
                        callback?.onViewInitFinished(true)
                        timer.cancel()
                    } else if (execCount >= 60) {
                        callback?.onViewInitFinished(false)
                        timer.cancel()
                    }
                }
            }
            timer.schedule(task, 0, 1000)
        } catch (e: Exception) {
            FLog.d("Tbs", "isLocalTbsCore=$isLocalTbsCore pollCheckTbsInstall：${e.message}")
            callback?.onViewInitFinished(false)
        }
    }
}
