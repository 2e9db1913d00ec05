package com.syvonix.lib.applet.framework

import android.content.Context
import android.webkit.URLUtil
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.external.http.HttpRequest
import com.syvonix.lib.applet.main.event2.AppletEventCallback
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.GSon
import com.syvonix.lib.applet.modules.ext.AsyncResult
import com.syvonix.lib.applet.modules.ext.buildRequestBuilder
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.orEmptyString
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.net2.download.DownloadHelper
import com.syvonix.lib.applet.net2.download.DownloadResult
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.FileUtils2
import java.io.File

/**
 * 负责framework更新检查、下载、解压
 */
class FrameworkManager(
    private val context: Context,
    private val tracer: AppletEventCallback?
) {

    /**
     * Stream path: only the ftpkg sha256 is sent; the service returns the framework info, and
     * nothing is unzipped here.
     */
    private fun requestFrameworkSimple(
        storeConfig: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        appId: String,
        appVersion: String,
        headers: Map<String, String>,
        isPreload: Boolean,
        callback: FinSimpleCallback<Void>?
    ) {
        val service = storeConfig.getService(FrameworkService::class.java)
        service.stream(
            appId,
            appVersion,
            frameworkInfo.ftpkgSha256.orEmptyString(),
            headers,
            FrameworkInfoCallback(
                onSuccessCallback = { streamFrameworkSuccess(storeConfig, it, callback) },
                onErrorCallback = { msg, code -> streamFrameworkFailure(msg, code, callback) }
            )
        )
    }

    /**
     * Zip path: the service downloads the file and its File result is handed to unzipFramework;
     * its errors go straight to the callback.
     */
    private fun requestFrameworkWithStoreInfo(
        requestType: Int,
        storeConfig: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        url: String?,
        version: String,
        tag: String,
        retryCount: Int,
        appId: String,
        forceDownload: Boolean,
        organId: String,
        useFtpkg: Boolean,
        isPreload: Boolean,
        downloadResult: DownloadResult<Void>,
        callback: FinSimpleCallback<Void>?
    ) {
        val service = storeConfig.getService(FrameworkService::class.java)
        service.download(
            downloadResult, requestType, url, version, tag, retryCount, appId, forceDownload, organId, useFtpkg,
            object : FinSimpleCallback<File>() {
                override fun onSuccess(data: File) {
                    unzipFramework(storeConfig, frameworkInfo, data, isPreload, callback)
                }

                override fun onError(code: Int, error: String?) {
                    callback?.onError(code, error)
                }
            }
        )
    }

    /**
     * Stream success only records the returned info as the store's framework info file; that file
     * is what later update checks compare against.
     */
    private fun streamFrameworkSuccess(
        storeConfig: FinStoreConfig,
        details: FrameworkInfo,
        callback: FinSimpleCallback<Void>?
    ) {
        val storeName = storeConfig.storeName
        FrameworkHelper.saveFrameworkInfo(context, storeName, details)

        callback?.onSuccess(null)
    }

    private fun streamFrameworkFailure(
        msg: String?,
        code: Int,
        callback: FinSimpleCallback<Void>?
    ) {
        callback?.onError(
            code,
            msg
        )
    }

    /**
     * Turns the boolean from installFramework into the callback, with
     * APPLET_ERROR_CODE_UN_ZIP_FRAMEWORK_FAILED on failure.
     */
    private fun unzipFramework(
        storeConfig: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        frameworkFile: File,
        isPreload: Boolean,
        callback: FinSimpleCallback<Void>?
    ) {
        if (FrameworkHelper.installFramework(context, storeConfig, frameworkFile, frameworkInfo)) {
            callback?.onSuccess(null)
        } else {
            callback?.onError(
                APPLET_ERROR_CODE_UN_ZIP_FRAMEWORK_FAILED,
                context.getLocalResString(R.string.fin_applet_error_code_un_zip_framework_failed)
            )
        }
    }

    /**
     * onResult(true) means a download is needed; the check runs via
     * RequestExecutors.simpleExecute, off the caller's flow.
     */
    fun checkFrameworkNeedUpdate(
        storeConfig: FinStoreConfig, frameworkInfo: FrameworkInfo, forceDownload: Boolean,
        isStream: Boolean, onResult: (Boolean) -> Unit
    ) {
        RequestExecutors.simpleExecute(FrameworkUpdateCheck(storeConfig, frameworkInfo, onResult, isStream, forceDownload))
    }

    /**
     * Decides if a download is needed, calling onResult exactly once on every path shown.
     */
    private inner class FrameworkUpdateCheck(
        private val config: FinStoreConfig, private val info: FrameworkInfo,
        private val onResult: (Boolean) -> Unit, private val isStream: Boolean,
        private val forceDownload: Boolean
    ) : (AsyncResult<FrameworkManager>) -> Unit {

        private inner class LocalFrameworkCheck(
            private val storeName: String, private val version: String
        ) : (File?) -> Unit {

            override fun invoke(zip: File?) {
                handleFile(zip)
            }

            /**
             * A ready version dir means nothing to do; otherwise stream mode must download, and
             * zip mode unzips the zip already on disk.
             */
            private fun handleFile(zip: File?) {
                if (ActivityUtils.isFrameworkReady(context, storeName, version)) {
                    onResult(false)
                } else if (isStream) {
                    FLog.d(TAG, "checkFrameworkNeedUpdate stream framework not exists")
                    onResult(true)
                } else {
                    FLog.d(TAG, "checkFrameworkNeedUpdate zip framework not exists, unzip...")
                    // zip is non-null here only because the zip path passes the matched file; the
                    // stream path passes null but returns before this branch when isStream is
                    // true.
                    unzipFramework(config, info, zip!!, forceDownload, UnzipCallback())
                }
            }

            private inner class UnzipCallback : FinSimpleCallback<Void>() {

                override fun onSuccess(data: Void?) {
                    reportNoUpdate(data)
                }

                @Suppress("UNUSED_PARAMETER")
                private fun reportNoUpdate(data: Void?) {
                    onResult(false)
                }

                override fun onError(code: Int, error: String?) {
                    // A failed unzip of the local zip falls back to a fresh download.
                    onResult(true)
                }
            }
        }

        override fun invoke(result: AsyncResult<FrameworkManager>) {
            checkFramework(result)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun checkFramework(result: AsyncResult<FrameworkManager>) {
            val storeName = config.storeName
            val version = info.version
            val downMd5 = info.downMd5

            FLog.d(TAG, "checkFrameworkNeedUpdate:$version")

            val localFileCheck = LocalFrameworkCheck(storeName, version)
            if (isStream) {
                // 有ftpkgUrl时比较ftpkgSha256，否则只比较downMd5
                var downMd5OrFtpkgSha256 = ""
                // With a blank ftpkgUrl the compare value stays "", so only downMd5 can match.
                val isFtpkgExist = !info.ftpkgUrl.isNullOrBlank()
                if (isFtpkgExist) {
                    downMd5OrFtpkgSha256 = info.ftpkgSha256!!
                }
                val fileDir = ActivityUtils.getFrameworkInfoFile(context, storeName)
                if (fileDir != null && fileDir.exists()) {
                    try {
                        val info = GSon.fromJson(fileDir.readText(), FrameworkInfo::class.java)
                        // Either hash matching counts as the same framework; the local `info`
                        // shadows the requested one from here on.
                        if (info != null && (downMd5OrFtpkgSha256 == info.ftpkgSha256 || downMd5 == info.downMd5)) {
                            localFileCheck(null)
                        } else {
                            onResult(true)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onResult(true)
                    }
                } else {
                    onResult(true)
                }
            } else {
                val files = ActivityUtils.getFrameworkDir(context, storeName).listFiles()
                if (files.isNullOrEmpty()) {
                    onResult(true)
                } else {
                    // Only the first file whose name matches the version is checked; the return
                    // stops the loop after it.
                    for (file in files) {
                        if (FrameworkHelper.isFrameworkZipName(file.name, version)) {
                            // An empty downMd5 skips verification and trusts the matching zip by
                            // name.
                            if (downMd5.isEmpty()) {
                                FLog.d(TAG, "downMd5 is empty, no need to check md5")
                                localFileCheck(file)
                            } else if (FileUtils2.md5(file) == downMd5) {
                                FLog.d(TAG, "A framework with the same version already exists!")
                                localFileCheck(file)
                            } else {
                                FLog.e(TAG, "A framework with the same version md5 check failed")
                                onResult(true)
                            }
                            return
                        }
                    }
                    // No file in the dir matched the version.
                    onResult(true)
                }
            }
        }
    }

    /**
     * Runs the update check, then FrameworkDownloadStarter receives its boolean; in stream mode
     * both useFtpkg and isStreamRequest follow isStream.
     */
    fun checkDownloadAndRequestFramework(
        storeConfig: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        appId: String,
        appVersion: String,
        headers: Map<String, String>,
        requestType: Int,
        tag: String,
        retryCount: Int,
        forceDownload: Boolean,
        organId: String,
        isStream: Boolean,
        isPreload: Boolean,
        downUrlOverride: String?,
        callback: FinSimpleCallback<FrameworkInfo>?
    ) {
        checkFrameworkNeedUpdate(
            storeConfig,
            frameworkInfo,
            forceDownload,
            isStream,
            FrameworkDownloadStarter(
                callback,
                frameworkInfo,
                appId = appId,
                isPreload = isPreload,
                version = appVersion,
                headers = headers,
                requestType = requestType,
                storeName = storeConfig.storeName,
                config = storeConfig,
                useFtpkg = isStream,
                isStreamRequest = isStream,
                organId = organId,
                tag = tag,
                retryCount = retryCount,
                forceRefresh = forceDownload,
                downUrlOverride = downUrlOverride
            )
        )
    }

    /**
     * Receives the update check result; false reports the current info as success with no network
     * call.
     */
    private inner class FrameworkDownloadStarter(
        private val callback: FinSimpleCallback<FrameworkInfo>?,
        private val info: FrameworkInfo,
        private val downUrlOverride: String?,
        private val config: FinStoreConfig,
        private val storeName: String,
        private val isPreload: Boolean,
        private val organId: String,
        private val useFtpkg: Boolean,
        private val isStreamRequest: Boolean,
        private val appId: String,
        private val version: String,
        private val headers: Map<String, String>,
        private val requestType: Int,
        private val tag: String,
        private val retryCount: Int,
        private val forceRefresh: Boolean
    ) : (Boolean) -> Unit {

        private inner class DownloadFinishCallback : FinSimpleCallback<Void>() {

            override fun onSuccess(data: Void?) {
                onDownloadSuccess(data)
            }

            @Suppress("UNUSED_PARAMETER")
            private fun onDownloadSuccess(data: Void?) {
                FLog.d(TAG, "downloadFramework onSuccess")
                callback?.onSuccess(info)
            }

            override fun onError(code: Int, error: String?) {
                FLog.e(TAG, "downloadFramework onError code:$code error:$error")
                callback?.onError(
                    code, error
                        ?: context.getLocalResString(R.string.fin_applet_error_code_download_framework_file_failed)
                )
            }
        }

        /**
         * Runs once DownloadHelper starts the queued result, and reports the outcome back to that
         * same result through DownloadHelper.
         */
        private inner class FrameworkDownloader(
            private val result: DownloadResult<Void>, private val url: String?
        ) : () -> Unit {

            override fun invoke() {
                download()
            }

            /**
             * Stream requests ignore url, result and retry settings; only the zip path uses them.
             */
            private fun download() {
                if (isStreamRequest) {
                    requestFrameworkSimple(
                        config, info, appId, version, headers, isPreload,
                        DownloadReportCallback()
                    )
                } else {
                    requestFrameworkWithStoreInfo(
                        requestType, config, info, url, version, tag, retryCount,
                        appId, forceRefresh, organId, useFtpkg, isPreload, result, DownloadResultCallback()
                    )
                }
            }

            private inner class DownloadReportCallback : FinSimpleCallback<Void>() {

                override fun onSuccess(data: Void?) {
                    reportDownloadSuccess(data)
                }

                private fun reportDownloadSuccess(data: Void?) {
                    DownloadHelper.report(result, data)
                }

                override fun onError(code: Int, error: String?) {
                    DownloadHelper.reportError(
                        code, error.orEmptyString(), result
                    )
                }
            }

            private inner class DownloadResultCallback : FinSimpleCallback<Void>() {

                override fun onSuccess(data: Void?) {
                    reportDownloadDone(data)
                }

                private fun reportDownloadDone(data: Void?) {
                    DownloadHelper.report(result, data)
                }

                override fun onError(code: Int, error: String?) {
                    DownloadHelper.reportError(
                        code, error.orEmptyString(), result
                    )
                }
            }
        }

        override fun invoke(invoke: Boolean) {
            downloadIfNeeded(invoke)
        }

        private fun downloadIfNeeded(download: Boolean) {
            if (!download) {
                callback?.onSuccess(info)
            } else {
                // A non-blank override URL wins over info.downUrl.
                var absUrl: String? = info.downUrl
                if (!downUrlOverride.isNullOrBlank()) {
                    absUrl = downUrlOverride
                }
                // Relative links are prefixed with apiServer, e.g. "/fw.zip" becomes apiServer +
                // "/fw.zip"; a null absUrl also lands here and becomes apiServer + "null".
                if (!URLUtil.isNetworkUrl(absUrl)) {
                    absUrl = config.apiServer + absUrl
                }

                // Error code 12015 reports an invalid framework link.
                if (absUrl.isNullOrBlank()) {
                    callback?.onError(
                        12015,
                        context.getLocalResString(R.string.fin_applet_framework_link_invalid)
                    )
                } else {
                    // Any stale zip for this version is removed before the new download begins.
                    FrameworkHelper.deleteFrameworkZip(context, storeName, info.version)

                    tracer?.onEvent("download_framework_start", isPreload)

                    val url = absUrl
                    val request = HttpRequest.RequestBuilder2()
                        .buildRequestBuilder(config.sdkKey, config.fingerprint, config.cryptType)
                        .addParam("organId", organId)
                        .url(url)
                        .build()

                    // The key is storeName plus the hash in use, e.g. "store1" + "abc" gives
                    // "store1abc".
                    val result =
                        DownloadResult(storeName + if (useFtpkg) info.ftpkgSha256.orEmptyString() else info.downMd5,
                            request,
                            DownloadFinishCallback()
                        )
                    // DownloadHelper is given both the result and the job that runs the download.
                    DownloadHelper.enqueue(result, FrameworkDownloader(result, url))
                }
            }
        }
    }

    private class FrameworkInfoCallback(
        private val onSuccessCallback: (FrameworkInfo) -> Unit,
        private val onErrorCallback: (String, Int) -> Unit
    ) : FinSimpleCallback<FrameworkInfo>() {
        /**
         * The argument order flips from (code, error) to (message, code), with a null error turned
         * into an empty string.
         */
        override fun onError(code: Int, error: String?) {
            onErrorCallback(
                error.orEmptyString(),
                code
            )
        }

        override fun onSuccess(data: FrameworkInfo) {
            onSuccessCallback(data)
        }
    }

    companion object {
        private const val TAG = "FrameworkManager"
    }
}
