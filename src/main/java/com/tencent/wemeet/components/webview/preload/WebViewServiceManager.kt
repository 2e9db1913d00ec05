/*
 * Drives set-up of the X5 web engine through a remote service client. initX5Config reads the init
 * way from the service and then takes one of two paths. The CDN path releases X5 and reapplies its
 * configuration through X5ConfigHelper. The normal path subscribes to backup-download results,
 * registers downloader listeners and calls initX5Environment, whose download completion calls
 * installPreInit. installPreInit reports the shared status fields, enables ReuseWebViewFactory,
 * posts X5InitFinishEvent and sets x5InitDone on success, after which downloader callbacks are
 * dropped and the download and init entry points return early.
 */
package com.tencent.wemeet.components.webview.preload

import android.os.Bundle
import android.util.Log
import com.tencent.smtt.sdk.QbSdk
import com.tencent.wemeet.app.x5.X5ConfigHelper
import com.tencent.wemeet.components.webview.ResourceDownloaderHolder
import com.tencent.wemeet.components.webview.metrics.X5InitFinishEvent
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.remote.ServiceClient
import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import com.tencent.wemeet.sdk.util.RemoteServiceMonitor
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object WebViewServiceManager {

    internal val maxCount: Int = 200
    /**
     * Sentinel for "not assigned yet": a status field still holding -10001 is sent as is by
     * reportX5Info.
     */
    internal val unsetValue: Int = -10001
    internal var downloadFinishErrCode: Int = unsetValue
    internal var installFinishErrCode: Int = unsetValue
    internal var downloadProgress: Int = unsetValue
    /**
     * Set true when the service accepts a backup download and false when the subscription reports
     * a failed one; while true, startX5BackupDownload returns true without calling the service.
     */
    internal var x5ResDownloaded: Boolean = false

    /**
     * Stays -1 until initX5Config reads it from the service; the value 1 selects the CDN path, and
     * the value is included in every reportX5Info payload.
     */
    private var x5InitWay: Int = -1
    /**
     * Only installPreInit(true) assigns it, and nothing here resets it, so once set it stays set
     * for the process.
     */
    private var x5InitDone: Boolean = false

    /**
     * Assigned by initX5Config and may stay null; the normal path and the backup subscription
     * dereference it with !!, so initX5Config must run first.
     */
    internal var webViewService: ServiceClient? = null

    /**
     * Callbacks that arrive after X5 set-up has succeeded are ignored.
     */
    private fun shouldFilter(): Boolean = x5InitDone

    /**
     * Fire-and-forget and a no-op when the service client is missing; installPreInit sends 6 on
     * success and 7 on failure.
     */
    internal fun reportX5State(state: Int) {
        val client = WebClient.getServiceClient(12) ?: return
        client.call(16, mapOf("x5_state" to state))
    }

    /**
     * The subscription and listeners are registered before initX5Environment starts the download,
     * so they are in place for its first events; the listeners only log.
     */
    private fun initX5NormalConfig() {
        LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "initX5NormalConfig", null, "unknown_file", "unknown_method", 0)
        subscribeBackupDownloadEvent()
        ResourceDownloaderHolder.X5Loader.downloader.setListeners(
            InitX5NormalConfigCallback2@{
                if (shouldFilter()) return@InitX5NormalConfigCallback2
                LoggerHolder.log(Log.VERBOSE, LogTag.DEFAULT.name, "dynamic resources x5 $it", null, "unknown_file", "unknown_method", 0)
                Log.e("WebViewServiceManager", "dynamic resources x5 $it")
            },
            InitX5NormalConfigCallback3@{ err, errCode ->
                if (shouldFilter()) return@InitX5NormalConfigCallback3
                LoggerHolder.log(Log.VERBOSE, LogTag.DEFAULT.name, "downloader fail err = $err errCode = $errCode", null, "unknown_file", "unknown_method", 0)
                Log.e(
                    "WebViewServiceManager",
                    "downloader fail err = $err errCode = $errCode"
                )
            },
            InitX5NormalConfigCallback4@{
                if (shouldFilter()) return@InitX5NormalConfigCallback4
                LoggerHolder.log(Log.VERBOSE, LogTag.DEFAULT.name, "downloader on install", null, "unknown_file", "unknown_method", 0)
                Log.e(
                    "WebViewServiceManager",
                    "onInstall   $it"
                )
            }
        )
        // Reached only from initX5Config after it has checked webViewService for null.
        initX5Environment(webViewService!!)
    }

    private fun subscribeBackupDownloadEvent() {
        val client = WebClient.getServiceClient(12)
        if (client == null) {
            LoggerHolder.log(Log.DEBUG, LogTag.DEFAULT.name, "no web service", null, "unknown_file", "unknown_method", 0)
            return
        }
        // Dropping the old subscription first keeps repeated calls from registering the handler
        // twice.
        client.unsubscribe(1)
        client.subscribe(1) { data ->
            val downloadStatus = (data as Map<*, *>)["download_status"] as Boolean
            LoggerHolder.log(Log.VERBOSE, LogTag.DEFAULT.name, "start to install res_x5preloading", null, "unknown_file", "unknown_method", 0)
            // A successful download goes straight to installation; a failure clears
            // x5ResDownloaded and reports false through sendDownloadFlag.
            if (downloadStatus) {
                initX5Environment(webViewService!!)
            } else {
                x5ResDownloaded = false
                LoggerHolder.log(Log.VERBOSE, LogTag.DEFAULT.name, "start download preloading res fail", null, "unknown_file", "unknown_method", 0)
                sendDownloadFlag(downloadStatus)
            }
            Unit
        }
    }

    /**
     * Returns at once and runs downloadX5Resource on GlobalScope, so the work is not tied to any
     * lifecycle.
     */
    internal fun startX5Download() {
        LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "startX5Download", null, "unknown_file", "unknown_method", 0)
        if (x5InitDone) {
            LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "init success no need to download", null, "unknown_file", "unknown_method", 0)
            return
        }
        GlobalScope.launch {
            downloadX5Resource()
        }
    }

    /**
     * Returns true when a backup download was already started or the service accepts a new one
     * synchronously. Returns false when init is done, when the service client is missing (after
     * notifying RemoteServiceMonitor), or when the call returns anything but true.
     */
    internal fun startX5BackupDownload(): Boolean {
        if (x5InitDone) {
            LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "mX5InitFinish true no need to start backup download!", null, "unknown_file", "unknown_method", 0)
            return false
        }
        LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "startX5BackupDownload", null, "unknown_file", "unknown_method", 0)
        val client = WebClient.getServiceClient(12)
        if (client == null) {
            LoggerHolder.log(Log.DEBUG, LogTag.DEFAULT.name, "no web service", null, "unknown_file", "unknown_method", 0)
            RemoteServiceMonitor.onRemoteBroken()
            return false
        }
        if (x5ResDownloaded) {
            return true
        } else if (!x5ResDownloaded) {
            LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "x5 dynamic res start download", null, "unknown_file", "unknown_method", 0)
            // A null or non-Boolean result becomes null through the safe cast and ends in false.
            val ret = client.callSync(13, mapOf("force_download" to false))
            val download = ret as? Boolean
            if (download == true) {
                sendDownloadFlag(true)
                x5ResDownloaded = true
                return true
            }
        }
        return false
    }

    private fun reportAcceleratorMode() {
        val args = Bundle()
        args.putInt("_accelerator_mode_", 3)
        ReuseWebViewFactory.report(args)
    }

    /**
     * 设置x5 cdn的host，调用x5接口开始初始化
     */
    private fun initX5CdnHost() {
        LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "x5 cdn host init", null, "unknown_file", "unknown_method", 0)
        // releaseX5 runs before logConfigChange; results of the reapplied configuration arrive
        // through X5InstallCallback.
        X5ConfigHelper.run {
            releaseX5()
            logConfigChange(
                AppContextHolder.instance.appContext,
                false,
                X5InstallCallback()
            )
        }
    }

    /**
     * 下载X5预加载资源回调（成功or失败）
     */
    internal fun sendDownloadFlag(flag: Boolean) {
        // Silently skipped when the service client is missing.
        val client = WebClient.getServiceClient(12) ?: return
        client.call(9, flag)
    }

    /**
     * X5初始化完成回调
     */
    internal fun installPreInit(isSuccess: Boolean) {
        LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "install preInit $isSuccess", null, "unknown_file", "unknown_method", 0)
        // The report goes out first with the current field values; ReuseWebViewFactory is then
        // enabled and EventBus subscribers are notified whether or not set-up succeeded.
        reportX5Info(isSuccess)
        ReuseWebViewFactory.setEnabled(true)
        EventBus.getDefault().post(X5InitFinishEvent(isSuccess))
        if (isSuccess) {
            x5InitDone = true
            reportX5State(6)
        } else {
            reportX5State(7)
        }
        //X5初始化成功或者失败，都需要汇报潜在复用模式
        reportAcceleratorMode()
    }


    private fun reportX5Info(isSuccess: Boolean) {
        // The SDK and TBS versions are logged even when the service client is missing and the
        // report below is skipped.
        LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "tbs sdk version = ${com.tencent.smtt.sdk.QbSdk.getTbsSdkVersion()}", null, "unknown_file", "unknown_method", 0)
        LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "tbs_version  = ${com.tencent.smtt.sdk.QbSdk.getTbsVersion(AppContextHolder.instance.appContext)}", null, "unknown_file", "unknown_method", 0)
        val client = WebClient.getServiceClient(12) ?: return
        val data = mapOf(
            "download_finish_err_code" to downloadFinishErrCode,
            "install_finish_err_code" to installFinishErrCode,
            "download_progress" to downloadProgress,
            "init_finish" to isSuccess,
            "x5_init_way" to x5InitWay,
            "tbs_sdk_version" to QbSdk.getTbsSdkVersion(),
            "tbs_version" to QbSdk.getTbsVersion(AppContextHolder.instance.appContext)
        )
        client.call(1, data)
    }

    fun updateX5Config() {
        // Runs asynchronously on GlobalScope; the caller gets no completion signal.
        GlobalScope.launch {
            fetchX5Config()
        }

    }

    fun initX5Config() {
        LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "initX5Config", null, "unknown_file", "unknown_method", 0)
        // The field is refreshed before the x5InitDone check, so it is updated even when init has
        // already succeeded.
        webViewService = WebClient.getServiceClient(12)
        if (webViewService == null) {
            LoggerHolder.log(Log.DEBUG, LogTag.DEFAULT.name, "webviewService is null so return!", null, "unknown_file", "unknown_method", 0)
            return
        }
        if (x5InitDone) {
            LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "x5 init success no need init again!", null, "unknown_file", "unknown_method", 0)
            return
        }
        //获取X5是否通过cdn下载
        val ret = (webViewService)?.callSync(23, null)
        // A null result maps to -1 below; a non-Long, non-null result throws here.
        val x5init = ret as Long?
        LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "x5InitWay = $x5init", null, "unknown_file", "unknown_method", 0)
        x5InitWay = x5init?.toInt() ?: -1
        // For example, a result of 1L gives x5InitWay 1 and the CDN path, while 0L or null takes
        // the normal path.
        if (x5InitWay == 1) {
            //cdn只能下载x5初始化
            initX5CdnHost()
            return
        }
        initX5NormalConfig()
    }

    fun initX5Environment(webService: ServiceClient) {
        LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "initX5Environment", null, "unknown_file", "unknown_method", 0)
        //判断X5是否初始化，防止重复初始化
        val ret = webService.callSync(22, null)
        // A null or false answer counts as not initialized, and the download starts.
        val b = ret as Boolean?
        //已经加载完成就直接返回
        if (b != null && b) {
            LoggerHolder.log(Log.DEBUG, LogTag.DEFAULT.name, "x5 is init", null, "unknown_file", "unknown_method", 0)
            return
        }
        ResourceDownloaderHolder.X5Loader.downloader.download(
            context = AppContextHolder.instance.appContext,
            onProgress = InitX5EnvironmentCallback3@{
                if (shouldFilter()) return@InitX5EnvironmentCallback3
                downloadProgress = it
            },
            onCompleted = InitX5EnvironmentCallback4@{ _, _, state ->
                if (shouldFilter()) return@InitX5EnvironmentCallback4
                // Only ResTaskState.Suc counts as success; any other state reports failure and
                // records -1 as the install error code.
                if (state == ResTaskState.Suc) {
                    installPreInit(true)
                } else {
                    installPreInit(false)
                    installFinishErrCode = -1
                }

                LoggerHolder.log(Log.VERBOSE, LogTag.DEFAULT.name, "x5 download  done", null, "unknown_file", "unknown_method", 0)
            }
        )
    }
}
