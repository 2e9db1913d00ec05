/*
 * Loads an applet in stages: a background request fetches the applet record, then framework info
 * and the applet package are fetched on a cached thread pool, and the combined outcome goes to a
 * ResultCallback on the main thread. The caller plugs in the task objects, and optionally preset
 * framework info, through chaining setters before calling start. The worker threads share a
 * CountDownLatch with the coordinating thread. Each job, or the catch block around it, must count
 * that latch down once, or start's worker blocks forever in await. Results are kept in local
 * variables that are only read after the latch opens.
 */
package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.replaceAppletNameWithText
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.MainThreadHandler

import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

class ParallelGetter(host: Host) {
    private val activity = host.activity
    /**
     * Each start can hold three pool threads at once: the info request thread blocks in await
     * while the framework fetch and the download run on two more.
     */
    private val executorService = Executors.newCachedThreadPool()

    private var appletInfoAsyncTask: AppletInfoTask<FinApplet, ApiError>? = null
    private var frameworkTask: FrameworkTask<FinApplet>? = null
    private var downloadAppletTask: AppletDownloadTask? = null
    /**
     * Preset framework info, used only when start makes no framework fetch.
     */
    private var frameworkInfo: FrameworkInfo? = null

    fun setFrameworkInfo(info: FrameworkInfo) = apply {
        frameworkInfo = info
    }

    interface FrameworkInfoCallback {
        fun onFrameworkSuccess(result: LoadResult<FrameworkInfo, ApiError>)
        fun onFrameworkFailure(result: LoadResult<FrameworkInfo, ApiError>)
    }

    /**
     * execute only delegates to fetch. The implementation must count down the latch it is given,
     * since the callbacks built in start release only the secondary latch.
     */
    abstract class FrameworkTask<P> {

        fun execute(
            param: P,
            callback: FrameworkInfoCallback,
            latch: CountDownLatch
        ) {
            fetch(param, callback, latch)
        }

        abstract fun fetch(
            param: P,
            callback: FrameworkInfoCallback,
            latch: CountDownLatch
        )

    }

    interface DownloadCallback {
        fun onDownloaded(result: LoadResult<AppletStats, ApiError>)
    }

    abstract class AppletDownloadTask {
        fun download(
            applet: FinApplet,
            callback: DownloadCallback,
            latch: CountDownLatch
        ) {
            downloadIfNeeded(applet, callback, latch)
        }

        /**
         * The latch is counted down here only on the sub-packaged branch; on the other branch
         * downloadApplet owns that countdown.
         */
        fun downloadIfNeeded(
            applet: FinApplet,
            callback: DownloadCallback,
            latch: CountDownLatch
        ) {
            when {
                // Sub-packaged applets are reported as done without downloading here
                !applet.packages.isNullOrEmpty() -> {
                    // Reports AppletStats data with isSubPackaged true and no file, so nothing is
                    // fetched for such applets at this point.
                    callback.onDownloaded(
                        LoadResult(
                            AppletStats(true, null),
                            ApiError.withError("", 0)
                        )
                    )
                    latch.countDown()
                }
                else -> {
                    downloadApplet(applet, callback, latch)
                }
            }
        }

        abstract fun downloadApplet(
            applet: FinApplet,
            callback: DownloadCallback,
            latch: CountDownLatch
        )
    }

    abstract class AppletInfoTask<R, E> {
        abstract fun request(onSuccess: (R) -> Unit, onFailure: (E) -> Unit)
    }

    interface ResultCallback {
        fun onSuccess(
            applet: FinApplet,
            frameworkInfo: FrameworkInfo?,
            result: AppletStats
        )

        fun onError(error: ApiError)
        fun onFailure(error: ApiError)
    }

    /**
     * Fallback error for when the download result carries none; the message goes through
     * replaceAppletNameWithText first.
     */
    private fun buildDownloadError(): ApiError {
        val msg = activity.getString(R.string.fin_applet_error_code_download_applet_file_failed)
            .replaceAppletNameWithText()
        return ApiError.withError(msg, 12024)
    }

    /**
     * Fallback error for when the framework result carries none.
     */
    private fun buildFrameworkInfoError(): ApiError {
        val msg = activity.getString(R.string.fin_applet_framework_info_failed)
        return ApiError.withError(msg, 12004)
    }

    /**
     * file is null when the download was skipped for a sub-packaged applet.
     */
    data class AppletStats(val isSubPackaged: Boolean, val file: File?)

    fun setFrameworkTask(task: FrameworkTask<FinApplet>) =
        apply { frameworkTask = task }

    fun setDownloadAppletTask(task: AppletDownloadTask) =
        apply { downloadAppletTask = task }

    fun setAppletInfoAsyncTask(task: AppletInfoTask<FinApplet, ApiError>) =
        apply { appletInfoAsyncTask = task }

    fun start(callback: ResultCallback) {
        // frameworkTask is optional; without it no framework fetch is made.
        if (appletInfoAsyncTask == null || downloadAppletTask == null) {
            throw IllegalStateException("You must call setGetAppletInfoAsyncTask and setDownloadAppletTask before start")
        }

        FLog.d(TAG, "getAppletInfoAsyncTask before execute")
        executorService.execute {
            FLog.d(TAG, "getAppletInfoAsyncTask execute")
            // When the info request fails, the error is only logged and no ResultCallback method
            // is called.
            appletInfoAsyncTask!!.request({ finApplet ->
                FLog.d(TAG, "getAppletInfoAsyncTask execute success")
                // Offline web applets never fetch framework info. They get a fixed version before
                // download and count as framework-ok at the end.
                val needFetchFramework = frameworkTask != null && !finApplet.isOfflineWeb

                // One count per parallel job. With a framework task and an online applet the count
                // is 2, and the framework task and the download each release one; otherwise it is
                // 1, for the download alone.
                val latch = CountDownLatch(if (needFetchFramework) 2 else 1)

                var frameworkResult: LoadResult<FrameworkInfo, ApiError>? = null
                var appletResult: LoadResult<AppletStats, ApiError>? = null

                if (needFetchFramework) {
                    FLog.d(TAG, "getFrameworkTask before execute")
                    // For an applet that is not sub-packaged and has an ftpkg URL, latch1 makes
                    // this thread wait for the framework result before the download is scheduled,
                    // so the download sees finApplet.frameworkInfo. In every other case the
                    // download starts at once, and frameworkResult may still be null when it is
                    // read.
                    val latch1 = if (finApplet.packages.isNullOrEmpty() && finApplet.ftpkgUrl.isNotNullOrEmpty()) {
                        CountDownLatch(1)
                    } else {
                        null
                    }

                    executorService.execute {
                        val frameworkCallback = object :
                            FrameworkInfoCallback {
                            override fun onFrameworkSuccess(result: LoadResult<FrameworkInfo, ApiError>) {
                                // The success callback keeps only the data and the failure
                                // callback keeps only the error; the later hasData() check
                                // depends on this mapping.
                                frameworkResult = LoadResult(result.data, null)
                                latch1?.countDown()
                            }

                            override fun onFrameworkFailure(result: LoadResult<FrameworkInfo, ApiError>) {
                                frameworkResult = LoadResult(null, result.error)
                                latch1?.countDown()
                                FLog.d(TAG, "getFrameworkTask execute result $frameworkResult")
                            }
                        }

                        try {
                            // The main latch is handed to the task, which must release it. A
                            // thrown exception is caught below and releases both latches, so
                            // neither waiter hangs.
                            frameworkTask?.execute(finApplet, frameworkCallback, latch)
                        } catch (t: Throwable) {
                            frameworkResult = LoadResult(
                                null,
                                ApiError.withError(
                                    activity.getString(R.string.fin_applet_error_code_get_framework_info_task_error),
                                    13029
                                )
                            )
                            latch.countDown()
                            latch1?.countDown()
                            FLog.d(TAG, "getFrameworkTask execute Throwable $t $frameworkResult")
                        }
                    }


                    latch1?.await()
                } else {
                    // Without a fetch, preset info from setFrameworkInfo counts as a successful
                    // result. If none was set, the framework check fails unless the applet is
                    // offline web.
                    frameworkResult = if (frameworkInfo != null) {
                        LoadResult(frameworkInfo, null)
                    } else {
                        null
                    }
                }

                FLog.d(TAG, "downloadAppletTask before execute")
                executorService.execute {
                    val downloadCallback = object : DownloadCallback {
                        override fun onDownloaded(result: LoadResult<AppletStats, ApiError>) {
                            appletResult = result
                        }
                    }

                    try {
                        // Set before the download starts so the download task can read the
                        // framework data from the applet.
                        finApplet.frameworkInfo = if (finApplet.isOfflineWeb) {
                            FrameworkInfo(version = "0.0.0")
                        } else {
                            frameworkResult?.data
                        }
                        // The callback only stores the result; releasing the latch is left to
                        // downloadIfNeeded or downloadApplet.
                        downloadAppletTask!!.download(finApplet, downloadCallback, latch)
                        FLog.d(TAG, "downloadAppletTask execute result $appletResult")
                    } catch (t: Throwable) {
                        appletResult = LoadResult(
                            null,
                            ApiError.withError(
                                activity.getString(R.string.fin_applet_error_code_download_applet_task_error).orDefault(""),
                                13030
                            )
                        )
                        FLog.d(TAG, "downloadAppletTask execute Throwable $t $appletResult")
                        latch.countDown()
                    }
                }

                // Blocks this pool thread until every job has released its count.
                latch.await()
                FLog.d(TAG, "await $frameworkResult, $appletResult")
                MainThreadHandler.runOnMainThread {

                    // Outcome table: both checks ok gives onSuccess; a good download with bad
                    // framework info gives onError; good framework info with a bad download gives
                    // onFailure; both bad also gives onError, so the framework error takes
                    // precedence. A missing error falls back to the built messages.
                    val isFrameworkInfoOk = if (finApplet.isOfflineWeb) {
                        true
                    } else {
                        frameworkResult?.hasData() ?: false
                    }
                    val isDownloadOk = appletResult?.hasData() ?: false

                    if (isFrameworkInfoOk && isDownloadOk) {
                        callback.onSuccess(
                            finApplet,
                            frameworkResult?.data,
                            appletResult!!.data!!
                        )
                    } else if (isDownloadOk) {
                        callback.onError(frameworkResult?.error ?: buildFrameworkInfoError())
                    } else if (isFrameworkInfoOk) {
                        callback.onFailure(appletResult?.error ?: buildDownloadError())
                    } else {
                        callback.onError(frameworkResult?.error ?: buildFrameworkInfoError())
                    }
                }
            }, { error ->
                FLog.d(TAG, "getAppletInfoAsyncTask fail: ${error.errorMsg}")
            })
        }
    }

    /**
     * TAG labels every FLog line from this class.
     */
    companion object {
        private const val TAG = "ParallelGetter"
    }

}
