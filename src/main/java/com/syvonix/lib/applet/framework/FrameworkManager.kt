/*
 * Fetches framework metadata, decides whether the local copy is current, and downloads and
 * installs the package for a store. One path runs requestFramework, handleResult,
 * fetchFrameworkInfo and checkFrameworkUpdate, then either the local-interface handler or
 * downloadFrameworkWithRequest. That last step writes a zip, checks its MD5 and unzips it through
 * FrameworkHelper.installFramework, or feeds a stream package through SHA-256 and the FtpkgCache
 * decompressor. The other path, checkDownloadAndRequestFramework, runs FrameworkUpdateCheck
 * off-thread and hands its boolean to FrameworkDownloadStarter, which queues a DownloadResult with
 * DownloadHelper and calls FrameworkService. Both paths share only on-disk state per store name:
 * the version directory, its marker file and the saved FrameworkInfo JSON.
 */
package com.syvonix.lib.applet.framework

import android.app.Application
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.main.event2.AppletEventCallback
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.addLoggingInterceptor
import com.syvonix.lib.applet.modules.ext.trustAllCertificates
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.request.provider.ApiClientProvider
import com.syvonix.lib.applet.request.model.DownloadResult
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.EncryptInfo
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.sdk.model.FetchFrameworkInfo
import com.syvonix.lib.applet.convert.LocalAppletHandlerLoader
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.DeviceUtils
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.StreamUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.channels.FileLock
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.TimeUnit
import android.content.Context
import android.webkit.URLUtil
import okhttp3.Request
import com.syvonix.lib.applet.modules.common.GSon
import com.syvonix.lib.applet.modules.ext.AsyncResult
import com.syvonix.lib.applet.modules.ext.addPlatformHeaders
import com.syvonix.lib.applet.modules.ext.orEmptyString
import com.syvonix.lib.applet.net2.download.DownloadHelper

/**
 * 负责framework更新检查、下载、解压
 */
internal class FrameworkManager(
    private val application: Application,
    private val config: FinAppConfig,
    private val tracer: AppletEventCallback? = null
) {

    /**
     * APPLET_ERROR_CODE_UN_ZIP_FRAMEWORK_FAILED is used only by the FinSimpleCallback<Void>
     * overload of unzipFramework; the other overload passes the same number as a literal.
     */
    private companion object {
        private const val TAG = "FrameworkManager"
        private const val APPLET_ERROR_CODE_UN_ZIP_FRAMEWORK_FAILED = 13006
    }

    /** The context the stream and zip paths below use. */
    private val context: Context
        get() = application

    /**
     * Built on first use, so no client exists until an HTTP download is issued; connect, read and
     * write each time out after 100 seconds, and logging follows config.isDebugMode.
     */
    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
            .addLoggingInterceptor(config.isDebugMode)
            .trustAllCertificates()
            .build()
    }

    /**
     * Fetches info with no applet context: code 0, empty ids and no local-interface handler. A
     * valid result still flows into fetchFrameworkInfo, so a missing framework is downloaded as
     * well. Failures are never recorded, because recordEvent returns early unless appType is
     * "release".
     */
    fun requestFrameworkInfo(
        config: FinStoreConfig,
        callback: FinSimpleCallback<FrameworkInfo>? = null
    ) {
        requestFramework(
            0, config, false, "", "", 0, "",
            false, "", "", false, null, callback
        )
    }

    /**
     * Null applet fields pass through nullToEmpty, or become sequence 0, before the request. The
     * FinSimpleCallback is adapted to two lambdas, and errorCallback receives (message, code), the
     * reverse of onError's order.
     */
    fun requestFrameworkForApplet(
        code: Int,
        applet: FinApplet,
        config: FinStoreConfig,
        traceWithStartTime: Boolean,
        extraData: Map<String, Any>? = null,
        finishCallback: (FrameworkInfo) -> Unit,
        errorCallback: (String, Int) -> Unit
    ) {
        requestFramework(
            code,
            config,
            applet.isLocalInterfaceApplet,
            applet.id.nullToEmpty(),
            applet.version.nullToEmpty(),
            applet.sequence ?: 0,
            applet.appletType.nullToEmpty(),
            applet.inGrayRelease,
            applet.groupId.nullToEmpty(),
            applet.frameworkVersion.nullToEmpty(),
            traceWithStartTime,
            extraData,
            object : FinSimpleCallback<FrameworkInfo>() {
                override fun onSuccess(result: FrameworkInfo) {
                    finishCallback(result)
                }

                override fun onError(code: Int, error: String?) {
                    errorCallback(error.nullToEmpty(), code)
                }
            }
        )
    }

    /**
     * Runs the check through doAsync, so finishCallback is called off the caller's thread. Any
     * Throwable from the check is logged and reported as false, which fetchFrameworkInfo treats as
     * "nothing to download". The done event is traced only when the check completes normally.
     */
    fun checkFrameworkUpdate(
        config: FinStoreConfig,
        info: FrameworkInfo,
        needCheckFrameworkHash: Boolean,
        traceWithStartTime: Boolean,
        finishCallback: (Boolean) -> Unit
    ) {
        this@FrameworkManager.doAsync {
            try {
                tracer?.onEvent("check_framework_update_start", traceWithStartTime)
                val needUpdate = FrameworkHelper.needUpdateFramework(
                    application,
                    config,
                    info,
                    needCheckFrameworkHash
                )
                finishCallback(needUpdate)
                tracer?.onEvent("check_framework_update_done", traceWithStartTime)
            } catch (t: Throwable) {
                t.printStackTrace()
                finishCallback(false)
            }
        }
    }

    /**
     * Decides how to obtain the package once its info has passed handleResult. Nothing is fetched
     * if the installed copy is current; local-interface applets use the handler; all others get an
     * OkHttp download of ftpkgUrl for a stream package or of downUrl for a zip. Both download
     * routes report through downloadCallback, which turns any success into
     * callback.onSuccess(frameworkInfo).
     */
    private fun fetchFrameworkInfo(
        code: Int,
        config: FinStoreConfig,
        isLocalInterfaceApplet: Boolean,
        frameworkInfo: FrameworkInfo,
        appId: String,
        appVersion: String,
        sequence: Int,
        appType: String,
        inGrayRelease: Boolean,
        groupId: String,
        traceWithStartTime: Boolean,
        extraData: Map<String, Any>?,
        callback: FinSimpleCallback<FrameworkInfo>?
    ) {
        val ftpkgUrl = frameworkInfo.ftpkgUrl
        // A non-blank ftpkg link marks a stream framework package.
        var isStreamFramework = false
        // The stream flag also becomes checkHash for needUpdateFramework, so saved hashes are
        // compared only for stream packages; for a zip package only the installed version is
        // checked. Example: a null or blank ftpkgUrl gives a non-stream package.
        if (!ftpkgUrl.isNullOrBlank()) {
            isStreamFramework = true
        }
        checkFrameworkUpdate(
            config,
            frameworkInfo,
            isStreamFramework,
            traceWithStartTime
        ) { needUpdate ->
            if (!needUpdate) {
                // The download-done event is traced even when nothing is downloaded, so a
                // successful flow always ends with it.
                tracer?.onEvent("download_framework_done", traceWithStartTime)
                callback?.onSuccess(frameworkInfo)
                return@checkFrameworkUpdate
            }
            tracer?.onEvent("download_framework_start", traceWithStartTime)

            val downloadCallback = object : FinSimpleCallback<Any?>() {
                override fun onSuccess(result: Any?) {
                    callback?.onSuccess(frameworkInfo)
                }

                override fun onError(code: Int, error: String?) {
                    callback?.onError(code, error)
                }
            }

            // Local-interface applets go through the handler's zip download even when ftpkgUrl is
            // set.
            if (isLocalInterfaceApplet) {
                downloadAndUnzipLocalInterfaceFramework(
                    config,
                    frameworkInfo,
                    appType,
                    appId,
                    extraData,
                    traceWithStartTime,
                    downloadCallback
                )
            } else {
                // handleResult lets info through only with a non-blank downUrl or ftpkgUrl. When
                // ftpkgUrl is blank the stream flag is false and downUrl must be the non-blank
                // link, so url is never blank here.
                val url = if (isStreamFramework) ftpkgUrl.nullToEmpty() else frameworkInfo.downUrl
                downloadFrameworkWithRequest(
                    code,
                    config,
                    frameworkInfo,
                    url,
                    appId,
                    appVersion,
                    sequence,
                    appType,
                    inGrayRelease,
                    groupId,
                    isStreamFramework,
                    traceWithStartTime,
                    Request.Builder().url(url).build(),
                    downloadCallback
                )
            }
        }
    }

    /**
     * Fetches framework info from one of three sources, checked in this order: the local-interface
     * handler, the encrypted endpoint when config.encryptServerData is set, or the plain endpoint.
     * Every successful response goes through handleResult. Server errors and transport failures go
     * through handleError, while handler errors are forwarded as they are.
     */
    private fun requestFramework(
        code: Int,
        config: FinStoreConfig,
        isLocalInterfaceApplet: Boolean,
        appId: String,
        appVersion: String,
        sequence: Int,
        appType: String,
        inGrayRelease: Boolean,
        groupId: String,
        frameworkVersion: String,
        traceWithStartTime: Boolean,
        extraData: Map<String, Any>?,
        callback: FinSimpleCallback<FrameworkInfo>?
    ) {
        val apiServer = config.apiServer

        // Reports a default code and localized message, replaced by ApiError's translated code and
        // message when the server returned one, and then records a download-failed event for
        // release applets.
        fun handleError(e: Throwable, apiError: ApiError?, encrypted: Boolean) {
            FLog.e(TAG, "getFramework error", e)
            var errorCode = 12004
            var errorMsg = application.getLocalResString(
                R.string.fin_applet_framework_info_failed
            )
            apiError?.let {
                it.translateSpecificError(
                    12004,
                    errorMsg,
                    application
                ).let { result ->
                    errorCode = result.getErrorLocalCode(application)
                    errorMsg = result.getErrorMsg(application)
                }
            }
            callback?.onError(errorCode, errorMsg)

            // The recorded URL is rebuilt from apiServer, using the v2 path for the encrypted
            // request and v1 otherwise, followed by runtime/latest-basic-pack.
            val url = apiServer + if (encrypted) {
                "/api/v2/mop/"
            } else {
                "/api/v1/mop/"
            } + "runtime/latest-basic-pack"
            recordEvent(
                config,
                appId,
                appVersion,
                sequence,
                appType,
                inGrayRelease,
                frameworkVersion,
                groupId,
                url,
                e.message.nullToEmpty(),
                code
            )
        }

        // Validates in order: a null info or blank version fails with 12016, then a missing link
        // fails with 12015; only info passing both checks reaches fetchFrameworkInfo.
        fun handleResult(frameworkInfo: FrameworkInfo?) {
            if (frameworkInfo == null || frameworkInfo.version.isBlank()) {
                callback?.onError(
                    12016,
                    application
                        .getLocalResString(R.string.fin_applet_framework_version_invalid)
                )
            } else {
                // downUrl is preferred and ftpkgUrl is used only when downUrl is blank, so either
                // link alone is enough to pass.
                val link =
                    if (frameworkInfo.downUrl.isBlank()) frameworkInfo.ftpkgUrl else frameworkInfo.downUrl
                if (link.isNullOrBlank()) {
                    callback?.onError(
                        12015,
                        application
                            .getLocalResString(R.string.fin_applet_framework_link_invalid)
                    )
                } else {
                    fetchFrameworkInfo(
                        code,
                        config,
                        isLocalInterfaceApplet,
                        frameworkInfo,
                        appId,
                        appVersion,
                        sequence,
                        appType,
                        inGrayRelease,
                        groupId,
                        traceWithStartTime,
                        extraData,
                        callback
                    )
                }
            }
        }

        tracer?.onEvent("get_framework_info_start", traceWithStartTime)
        if (isLocalInterfaceApplet) {
            // this.config is the FinAppConfig field, which names the handler class, not the
            // FinStoreConfig parameter; when no handler loads, the run block below reports 13021.
            LocalAppletHandlerLoader.loadHandler(this.config.localInterfaceAppletHandlerClass)
                ?.let {
                    val request = IFinAppletRequest.fromLocalInterface(apiServer, appId)
                    if (appType.isNotBlank()) {
                        request.appType = FinAppletType.parse(appType)
                    }
                    request.extraData = extraData
                    it.getFrameworkInfo(
                        application,
                        request,
                        object : FinSimpleCallback<FetchFrameworkInfo>() {
                            override fun onSuccess(result: FetchFrameworkInfo) {
                                tracer?.onEvent("get_framework_info_done", traceWithStartTime)
                                // Only these five fields are copied from the handler's result, so
                                // any other FrameworkInfo field keeps its default.
                                handleResult(
                                    FrameworkInfo(
                                        version = result.version,
                                        downUrl = result.downUrl,
                                        downMd5 = result.downMd5,
                                        ftpkgUrl = result.ftpkgUrl,
                                        ftpkgSha256 = result.ftpkgSha256
                                    )
                                )
                            }

                            // Handler errors skip handleError, so they are neither translated nor
                            // recorded.
                            override fun onError(code: Int, error: String?) {
                                FLog.d(TAG, "getFramework fail code:$code error:$error")
                                callback?.onError(code, error)
                            }
                        })
                } ?: run {
                callback?.onError(
                    13021,
                    application
                        .getLocalResString(
                            R.string.fin_applet_error_code_local_interface_applet_handler_is_null
                        )
                )
            }
        } else if (config.encryptServerData) {
            // A fresh UUID goes out with the request and must come back inside the decrypted
            // payload. A missing payload, a decryption that returns null, or a different uuid each
            // fail with 12007.
            val uuid = UUID.randomUUID().toString()
            ApiClientProvider.getRequestApiCached().postEncryptedFrameworkInfo(
                gSon.toJson(config),
                "",
                groupId,
                clientVersion = "2.47.9",
                uuid = uuid
            ).enqueue(object :
                retrofit2.Callback<ApiResponse<EncryptInfo<FrameworkInfo>>> {
                override fun onResponse(
                    call: retrofit2.Call<ApiResponse<EncryptInfo<FrameworkInfo>>>,
                    response: retrofit2.Response<ApiResponse<EncryptInfo<FrameworkInfo>>>
                ) {
                    if (response.isSuccessful) {
                        val apiResponse = response.body() as ApiResponse<EncryptInfo<FrameworkInfo>>
                        tracer?.onEvent("get_framework_info_done", traceWithStartTime)
                        // Decryption uses the store config's sdkSecret; a null data field leaves
                        // decryptInfo null and so takes the 12007 branch.
                        val decryptInfo =
                            apiResponse.data?.decryptInfo(
                                config.sdkSecret,
                                FrameworkInfo::class.java
                            )
                        if (decryptInfo == null || decryptInfo.uuid != uuid) {
                            callback?.onError(
                                12007,
                                application
                                    .getLocalResString(
                                        R.string.fin_applet_error_code_framework_info_decrypt_failed
                                    )
                            )
                        } else {
                            val frameworkInfo = decryptInfo.data
                            handleResult(frameworkInfo)
                        }
                    } else {
                        FLog.d("RestUtil", "response is not successful:$response")
                        val apiError: ApiError = ApiError.convert(response)
                        val errorMsg =
                            if (apiError.errorMsg.isBlank()) apiError.bodyError else apiError.errorMsg
                        // The message falls back to bodyError when errorMsg is blank, and ApiError
                        // is passed along so that its specific code replaces the default.
                        handleError(Throwable(errorMsg), apiError, true)
                    }
                }

                override fun onFailure(
                    call: retrofit2.Call<ApiResponse<EncryptInfo<FrameworkInfo>>>,
                    e: Throwable
                ) {
                    FLog.d("RestUtil", "request onFailure:${e.localizedMessage}")
                    // Transport failures carry no ApiError, so handleError reports the default
                    // code and message.
                    handleError(e, null, true)
                }
            })
        } else {
            // The plain endpoint has no uuid check, and its data goes to handleResult even when
            // null, which then reports an invalid version.
            ApiClientProvider.getRequestApi().postFrameworkInfo(
                gSon.toJson(config),
                "",
                groupId,
                clientVersion = "2.47.9"
            ).enqueue(object :
                retrofit2.Callback<ApiResponse<FrameworkInfo>> {
                override fun onResponse(
                    call: retrofit2.Call<ApiResponse<FrameworkInfo>>,
                    response: retrofit2.Response<ApiResponse<FrameworkInfo>>
                ) {
                    if (response.isSuccessful) {
                        val apiResponse = response.body() as ApiResponse<FrameworkInfo>
                        tracer?.onEvent("get_framework_info_done", traceWithStartTime)
                        val frameworkInfo = apiResponse.data
                        handleResult(frameworkInfo)
                    } else {
                        FLog.d("RestUtil", "response is not successful:$response")
                        val apiError: ApiError = ApiError.convert(response)
                        val errorMsg =
                            if (apiError.errorMsg.isBlank()) apiError.bodyError else apiError.errorMsg
                        handleError(Throwable(errorMsg), apiError, false)
                    }
                }

                override fun onFailure(
                    call: retrofit2.Call<ApiResponse<FrameworkInfo>>,
                    e: Throwable
                ) {
                    FLog.d("RestUtil", "request onFailure:${e.localizedMessage}")
                    handleError(e, null, false)
                }
            })
        }
    }

    /**
     * Writes the zip response body to the version's framework file while holding a lock on a
     * sibling .lock file, then checks and installs the file through onFinish. onFinish runs inside
     * the try, so the lock and streams stay held until the unzip and its callback have finished,
     * and are released only in finally.
     */
    private fun downloadAndUnzipFramework(
        config: FinStoreConfig,
        info: FrameworkInfo,
        result: Response,
        traceWithStartTime: Boolean,
        callback: FinSimpleCallback<Any?>
    ) {
        var archiveFile: File? = null

        // Rejects a null or empty file with 12023 and an MD5 mismatch with 12020, deleting the
        // file in both cases. An empty downMd5 skips the MD5 check, and a file that passes goes to
        // unzipFramework.
        fun onFinish() {
            if (archiveFile != null && archiveFile!!.length() > 0) {
                if (!info.downMd5.isNullOrEmpty()) {
                    val archiveFileMd5 = FileUtils2.getFileMd5(archiveFile!!)
                    if (archiveFileMd5 != info.downMd5) {
                        FLog.e(TAG, "downloadAndUnzipFramework fail! archiveFileMd5:$archiveFileMd5 downMd5:${info.downMd5}")
                        archiveFile?.delete()
                        callback.onError(
                            12020, application
                                .getLocalResString(
                                    R.string.fin_applet_framework_md5_failed
                                )
                        )
                        return
                    }
                }
                // packageSize is the archive length in bytes, measured after the check has passed.
                tracer?.onEvent(
                    "download_framework_done",
                    traceWithStartTime,
                    mapOf("packageSize" to archiveFile!!.length())
                )
                unzipFramework(config, info, archiveFile!!, traceWithStartTime, callback)
            } else {
                FLog.e(TAG, "downloadAndUnzipFramework fail! length:${archiveFile?.length()}")
                archiveFile?.delete()
                callback.onError(
                    12023, application
                        .getLocalResString(
                            R.string.fin_applet_error_code_download_framework_file_failed
                        )
                )
            }
        }

        var fileAccess: RandomAccessFile? = null
        var fileLock: FileLock? = null
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            archiveFile = ActivityUtils.getFrameworkFile(application, config.storeName, info.version, info.sequence)
            // A sibling ".lock" file guards the archive against concurrent writers.
            fileAccess = RandomAccessFile(File("${archiveFile.absolutePath}.lock"), "rw")
            // A failed lock is logged and the lock file is closed, but the download continues
            // without a lock.
            try {
                fileLock = fileAccess.channel.lock()
            } catch (t: Throwable) {
                fileLock = null
                t.printStackTrace()
                FLog.e(TAG, "downloadAndUnzipFramework fileLock error", t)
                StreamUtil.closeQuietly(fileAccess)
            }

            // The body is read here only for a 200 response, which downloadFrameworkWithRequest
            // passes on.
            inputStream = result.body!!.byteStream()
            outputStream = FileOutputStream(archiveFile)
            val buf = ByteArray(4096)
            var len: Int
            // Copies the body in 4096-byte chunks until read returns -1 at the end of the stream.
            while (true) {
                len = inputStream.read(buf)
                if (len < 0) {
                    break
                }
                outputStream.write(buf, 0, len)
            }
            outputStream.flush()
            onFinish()
        } catch (t: Throwable) {
            // Any error deletes the partial file and clears archiveFile, so onFinish then takes
            // its empty-file branch and reports 12023.
            t.printStackTrace()
            FLog.e(TAG, "downloadAndUnzipFramework error", t)
            archiveFile?.delete()
            archiveFile = null
            onFinish()
        } finally {
            // The lock is released before the input, output and lock-file handles are closed.
            fileLock?.close()
            StreamUtil.closeQuietly(inputStream, outputStream, fileAccess)
        }
    }

    /**
     * Handles a stream package. The response body is hashed with SHA-256 and fed chunk by chunk
     * into an FtpkgCache decompression session opened on the temp file's path. Then the temp file
     * is checked and renamed to the version's zip path. This method writes nothing to the temp
     * file directly, so its content, and the length check in onFinish, come from that session.
     */
    private fun downloadAndUnzipStreamFramework(
        config: FinStoreConfig,
        info: FrameworkInfo,
        result: Response,
        frameworkVersion: String,
        traceWithStartTime: Boolean,
        callback: FinSimpleCallback<Any?>
    ) {
        val storeName = config.storeName
        var downloadFile: File? = null
        var fileLock: FileLock? = null
        var fileOutputStream: InputStream? = null
        var fileAccess: RandomAccessFile? = null
        // decompressId holds the open session id until the loop completes; finally ends the
        // session only while this is still set.
        var decompressId: Long? = null
        var srcHash = ""
        // Releases the lock and closes any handle still open; fileOutputStream holds the response
        // body stream and is already null on both the normal and the error exit.
        fun cleanUp() {
            fileLock?.close()
            StreamUtil.closeQuietly(fileOutputStream, fileAccess)
        }

        // For a non-empty temp file whose hash matches, an existing zip at the version path is
        // deleted and the temp file is renamed onto it. Then the marker and FrameworkInfo are
        // written, with no unzip. A hash mismatch gives 12020, and a missing, empty or unrenamed
        // file gives 12023; each failure deletes the temp file.
        fun onFinish() {
            val sha256 = info.ftpkgSha256.nullToEmpty()
            if (downloadFile != null && downloadFile!!.length() > 0) {
                // An empty expected hash skips the check; otherwise the comparison is exact string
                // equality with the hex digest built by FileUtils2.toHex.
                if (sha256.isNotEmpty() && srcHash != sha256) {
                    FLog.e(TAG, "downloadAndUnzipStreamFramework fail! sha256:$srcHash ftpkgSha256:${info.ftpkgSha256}")
                    downloadFile?.delete()
                    callback.onError(
                        12020, application
                            .getLocalResString(
                                R.string.fin_applet_framework_md5_failed
                            )
                    )
                } else {
                    val file = ActivityUtils.getFrameworkZipFile(application, storeName, frameworkVersion)
                    if (file.exists()) {
                        file.delete()
                    }
                    if (downloadFile!!.renameTo(file)) {
                        tracer?.onEvent(
                            "download_framework_done",
                            traceWithStartTime,
                            mapOf("packageSize" to file.length())
                        )
                        FrameworkHelper.createMarkerFile(application, storeName, frameworkVersion, null)
                        FrameworkHelper.saveFrameworkInfo(application, storeName, info)
                        callback.onSuccess(null)
                    } else {
                        FLog.e(TAG, "downloadAndUnzipStreamFramework rename fail!")
                        downloadFile?.delete()
                        callback.onError(
                            12023,
                            application
                                .getLocalResString(
                                    R.string.fin_applet_error_code_download_framework_file_failed
                                )
                        )
                    }
                }
            } else {
                FLog.e(TAG, "downloadAndUnzipStreamFramework fail! length:${downloadFile?.length()}")
                downloadFile?.delete()
                callback.onError(
                    12023, application
                        .getLocalResString(
                            R.string.fin_applet_error_code_download_framework_file_failed
                        )
                )
            }
        }

        try {
            downloadFile = ActivityUtils.getFrameworkTempFile(application, storeName, frameworkVersion)
            fileAccess = RandomAccessFile(downloadFile, "rw")
            try {
                // The lock is taken on the temp file itself; if locking fails, the handle is
                // closed and the download continues without a lock.
                fileLock = fileAccess.channel.lock()
            } catch (t: Throwable) {
                fileLock = null
                t.printStackTrace()
                FLog.e(TAG, "downloadAndUnzipStreamFramework fileLock error", t)
                StreamUtil.closeQuietly(fileAccess)
            }

            val decompressStart = FtpkgCache.getSdkManager()
                .makeDecompressStart(downloadFile.absolutePath)
            decompressId = decompressStart

            val messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.reset()

            fileOutputStream = result.body!!.byteStream()
            val buf = ByteArray(4096)
            var len: Int
            while (true) {
                len = fileOutputStream!!.read(buf)
                if (len < 0) {
                    break
                }
                messageDigest.update(buf, 0, len)
                FtpkgCache.getSdkManager().makeDecompressUpdate(decompressStart, buf, len)
            }
            srcHash = FileUtils2.toHex(messageDigest.digest())
            // decompressId is cleared before makeDecompressEnd so that finally does not end the
            // same session a second time.
            decompressId = null
            FtpkgCache.getSdkManager().makeDecompressEnd(decompressStart)

            StreamUtil.closeQuietly(fileOutputStream)
            fileOutputStream = null
            onFinish()
        } catch (t: Throwable) {
            // After an error the temp file is deleted and cleared, so onFinish reports 12023; a
            // session left open by the failed loop is ended in finally.
            t.printStackTrace()
            FLog.e(TAG, "downloadAndUnzipStreamLoadFramework error", t)
            downloadFile?.delete()
            downloadFile = null
            StreamUtil.closeQuietly(fileOutputStream)
            fileOutputStream = null
            onFinish()
        } finally {
            cleanUp()
            decompressId?.let { FtpkgCache.getSdkManager().makeDecompressEnd(it) }
        }
    }

    /**
     * Downloads a zip through the local-interface handler into the version's framework file, then
     * checks its length and MD5 and unzips it. The string the handler returns on success becomes
     * frameworkInfo.password, the value that installFramework decrypts into the archive key.
     */
    private fun downloadAndUnzipLocalInterfaceFramework(
        config: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        appType: String,
        appId: String,
        extraData: Map<String, Any>?,
        traceWithStartTime: Boolean,
        callback: FinSimpleCallback<Any?>
    ) {
        // Without a handler the method reports 13021 and returns. The message comes from the app
        // context's string resource, or from a fixed English text when no context is available.
        val handler = LocalAppletHandlerLoader.loadHandler(this.config.localInterfaceAppletHandlerClass)
            ?: return run {
                callback.onError(
                    13021,
                    (DeviceUtils.getAppContext()?.getString(
                        R.string.fin_applet_error_code_local_interface_applet_handler_is_null)
                        ?: "LocalInterfaceAppletHandler object not set")
                )
                Unit
            }

        val request = IFinAppletRequest.fromLocalInterface(config.apiServer, appId)
        if (appType.isNotBlank()) {
            request.appType = FinAppletType.parse(appType)
        }
        request.extraData = extraData
        val storeName = config.storeName
        val downloadFile = ActivityUtils.getFrameworkFile(application, storeName, frameworkInfo.version, frameworkInfo.sequence)
        val downMd5 = frameworkInfo.downMd5
        // The handler receives only version, downUrl and downMd5 (null made empty through
        // orEmpty); both ftpkg fields are passed empty.
        handler.downloadFramework(
            application,
            request,
            FetchFrameworkInfo(frameworkInfo.version, frameworkInfo.downUrl, downMd5.orEmpty(), "", ""),
            downloadFile,
            object : FinSimpleCallback<String?>() {

                override fun onSuccess(result: String?) {
                    // An empty file is deleted and reported as 10010 before any MD5 check.
                    if (downloadFile.length() <= 0) {
                        FLog.e(TAG, "downloadAndUnzipLocalInterfaceFramework fail! length:${downloadFile.length()}")
                        downloadFile.delete()
                        callback.onError(
                            10010,
                            application.getLocalResString(R.string.fat_file_not_exist)
                        )
                    } else {
                        if (!downMd5.isNullOrEmpty()) {
                            val archiveFileMd5 = FileUtils2.getFileMd5(downloadFile)
                            if (archiveFileMd5 != downMd5) {
                                FLog.e(TAG, "downloadAndUnzipLocalInterfaceFramework fail! archiveFileMd5:$archiveFileMd5 downMd5:$downMd5")
                                downloadFile.delete()
                                callback.onError(
                                    12020, application
                                        .getLocalResString(
                                            R.string.fin_applet_framework_md5_failed
                                        )
                                )
                                return
                            }
                        }
                        // This mutates the caller's FrameworkInfo, and installFramework saves it
                        // with this password after a successful unzip.
                        frameworkInfo.password = result
                        unzipFramework(config, frameworkInfo, downloadFile, traceWithStartTime, callback)
                    }
                }

                override fun onError(code: Int, error: String?) {
                    FLog.d(TAG, "downloadAndUnzipLocalInterfaceFramework fail code:$code error:$error")
                    // Handler errors delete any partial file, then pass on the handler's own code
                    // and message.
                    downloadFile.delete()
                    callback.onError(code, error)
                }
            })
    }

    /**
     * Installs the archive on the current thread and reports 13006 when installFramework fails; by
     * then installFramework has already deleted archiveFile.
     */
    private fun unzipFramework(
        config: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        archiveFile: File,
        traceWithStartTime: Boolean,
        callback: FinSimpleCallback<Any?>
    ) {
        tracer?.onEvent("unzip_framework_start", traceWithStartTime)
        if (FrameworkHelper.installFramework(application, config, archiveFile, frameworkInfo)) {
            // packageSize is always traced as 0 for the unzip step; sizes are traced only at
            // download-done.
            tracer?.onEvent(
                "unzip_framework_done", traceWithStartTime,
                mapOf("packageSize" to 0L)
            )
            callback.onSuccess(null)
        } else {
            callback.onError(
                13006,
                application
                    .getLocalResString(R.string.fin_applet_framework_unzip_failed)
            )
        }
    }

    /**
     * Starts the HTTP download asynchronously. The encrypt flag is fetchFrameworkInfo's stream
     * flag and chooses both the monitor path and the handler for the body. Non-200 responses and
     * transport failures report through callback and are recorded for release applets. An
     * exception while creating or enqueueing the call reports 12023 without recording.
     */
    private fun downloadFrameworkWithRequest(
        code: Int,
        config: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        url: String,
        appId: String,
        appVersion: String,
        sequence: Int,
        appType: String,
        inGrayRelease: Boolean,
        groupId: String,
        encrypt: Boolean,
        traceWithStartTime: Boolean,
        downloadResult: Request,
        callback: FinSimpleCallback<Any?>
    ) {
        try {
            val frameworkVersion = frameworkInfo.version
            client.newCall(downloadResult)
                .enqueue(object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        val statusCode = response.code
                        FLog.d(TAG, "downloadAndUnzipFramework statusCode:$statusCode")
                        if (statusCode == 200) {
                            // Both path getters yield strings, interned below, and the stream flag
                            // chooses which one is used.
                            val archiveFile = if (encrypt) {
                                ActivityUtils.getFrameworkStreamFile(application, config.storeName, frameworkVersion)
                            } else {
                                ActivityUtils.getFrameworkDownloadFile(application, config.storeName, frameworkInfo.version, frameworkInfo.sequence)
                            }
                            // Serializes writers of the same target path.
                            synchronized(archiveFile.intern()) {
                                // The whole download, check and install run while that monitor is
                                // held, on OkHttp's callback thread, so a second response for the
                                // same path waits until the first has finished installing.
                                if (encrypt) {
                                    downloadAndUnzipStreamFramework(config, frameworkInfo, response, frameworkVersion, traceWithStartTime, callback)
                                } else {
                                    downloadAndUnzipFramework(config, frameworkInfo, response, traceWithStartTime, callback)
                                }
                            }
                        } else {
                            // The error is translated with 12023 as the default code, and the
                            // callback fires before the event is recorded.
                            val apiError = ApiError.convert(response)
                            val errorResult = apiError.translateSpecificError(
                                12023,
                                application
                                    .getLocalResString(
                                        R.string.fin_applet_error_code_download_framework_file_failed
                                    ),
                                application
                            )
                            val errorMsg = errorResult.getErrorMsg(application)
                            FLog.e(TAG, "downloadAndUnzipFramework ${errorResult.getErrorMsg(application)}")
                            callback.onError(errorResult.getErrorLocalCode(application), errorMsg)
                            recordEvent(
                                config,
                                appId,
                                appVersion,
                                sequence,
                                appType,
                                inGrayRelease,
                                frameworkVersion,
                                groupId,
                                url,
                                errorMsg,
                                code
                            )
                        }
                    }

                    // Transport failures always report 12023 with the generic message, while the
                    // recorded event keeps the exception's own message.
                    override fun onFailure(call: Call, e: IOException) {
                        val errorMsg = e.message.nullToEmpty()
                        FLog.d(TAG, "downloadAndUnzipFramework error", e)
                        callback.onError(
                            12023, application
                                .getLocalResString(
                                    R.string.fin_applet_error_code_download_framework_file_failed
                                )
                        )
                        recordEvent(
                            config,
                            appId,
                            appVersion,
                            sequence,
                            appType,
                            inGrayRelease,
                            frameworkVersion,
                            groupId,
                            url,
                            errorMsg,
                            code
                        )
                    }
                }
                )
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.e(TAG, "downloadAndUnzipFramework error", t)
            callback.onError(
                12023, application
                    .getLocalResString(
                        R.string.fin_applet_error_code_download_framework_file_failed
                    )
            )
        }
    }

    /**
     * Records a download failure only for applets whose appType is exactly "release", stamped with
     * the current time and the store's apiServer.
     */
    private fun recordEvent(
        config: FinStoreConfig,
        appId: String,
        appVersion: String,
        sequence: Int,
        appType: String,
        inGrayRelease: Boolean,
        frameworkVersion: String,
        groupId: String,
        url: String,
        msg: String,
        code: Int
    ) {
        if (appType != "release") return
        eventRecorder.recordDownloadFailed(
            appId,
            appVersion,
            sequence,
            inGrayRelease,
            frameworkVersion,
            groupId,
            config.apiServer,
            url,
            msg,
            System.currentTimeMillis(),
            code
        )
    }

    /**
     * Asks the store's FrameworkService to stream the package identified by appId, appVersion and
     * the expected ftpkgSha256, sending the caller's headers. Success saves the returned info
     * through streamFrameworkSuccess, and failure passes the message and code on.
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
     * Asks the store's FrameworkService to download the package file, then installs the returned
     * file with the FinSimpleCallback<Void> overload of unzipFramework; service errors are
     * forwarded unchanged.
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
     * Saves the FrameworkInfo returned by the service, not the one requested, as the store's
     * record; no marker is written and no unzip happens on this path.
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

    /**
     * Forwards the code and message unchanged; with a null callback the failure is dropped.
     */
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
     * The JVM name keeps this overload from clashing with the other unzipFramework, since both
     * erase to the same parameter types.
     */
    @JvmName("unzipDownloadedFramework")
    private fun unzipFramework(
        storeConfig: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        frameworkFile: File,
        isPreload: Boolean,
        callback: FinSimpleCallback<Void>?
    ) {
        // On failure installFramework has already deleted frameworkFile, so any later attempt has
        // to download it again.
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
     * doAsync, off the caller's flow.
     */
    fun checkFrameworkNeedUpdate(
        storeConfig: FinStoreConfig, frameworkInfo: FrameworkInfo, forceDownload: Boolean,
        isStream: Boolean, onResult: (Boolean) -> Unit
    ) {
        // The task runs through doAsync, and onResult is called from there rather than on the
        // caller's flow.
        doAsync(task = FrameworkUpdateCheck(storeConfig, frameworkInfo, onResult, isStream, forceDownload))
    }

    /**
     * Checks without downloading whether the package is already present. Stream packages are
     * matched against the hashes in the saved FrameworkInfo, and zip packages by file name and MD5
     * in the store's framework directory. A match then goes through LocalFrameworkCheck, which may
     * install a zip it found instead of asking for a download.
     */
    private inner class FrameworkUpdateCheck(
        private val config: FinStoreConfig, private val info: FrameworkInfo,
        private val onResult: (Boolean) -> Unit, private val isStream: Boolean,
        private val forceDownload: Boolean
    ) : (AsyncResult<FrameworkManager>) -> Unit {

        /**
         * Final step after a match. A ready version needs nothing; a stream package that is not
         * ready needs a download; a zip that is not ready is unzipped now, giving onResult(false)
         * on success and onResult(true) on failure.
         */
        private inner class LocalFrameworkCheck(
            private val storeName: String, private val version: String
        ) : (File?) -> Unit {

            override fun invoke(zip: File?) {
                handleFile(zip)
            }

            private fun handleFile(zip: File?) {
                if (ActivityUtils.isFrameworkReady(context, storeName, version)) {
                    onResult(false)
                } else if (isStream) {
                    FLog.d(TAG, "checkFrameworkNeedUpdate stream framework not exists")
                    onResult(true)
                } else {
                    FLog.d(TAG, "checkFrameworkNeedUpdate zip framework not exists, unzip...")
                    // zip is non-null here: the stream branch passes null only when isStream is
                    // true, and the zip branch always passes the matched file. forceDownload only
                    // reaches unzipFramework's isPreload.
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

                /**
                 * Any unzip failure is answered as "download needed".
                 */
                override fun onError(code: Int, error: String?) {
                    onResult(true)
                }
            }
        }

        /**
         * The AsyncResult that doAsync supplies is ignored.
         */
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
                val isFtpkgExist = !info.ftpkgUrl.isNullOrBlank()
                if (isFtpkgExist) {
                    downMd5OrFtpkgSha256 = info.ftpkgSha256.nullToEmpty()
                }
                val fileDir = ActivityUtils.getFrameworkInfoFile(context, storeName)
                // A missing saved-info file means no record exists for this store, so a download
                // is needed.
                if (fileDir != null && fileDir.exists()) {
                    try {
                        // This local info shadows the field: from here on it is the saved record,
                        // while downMd5 and downMd5OrFtpkgSha256 still hold the requested values.
                        val info = GSon.fromJson(fileDir.readText(), FrameworkInfo::class.java)
                        // Either hash matching is enough. Example: a requested ftpkgSha256 of ab
                        // with a saved ab goes to localFileCheck even if downMd5 differs; two null
                        // downMd5 values also compare equal.
                        if (info != null && (downMd5OrFtpkgSha256 == info.ftpkgSha256 || downMd5 == info.downMd5)) {
                            localFileCheck(null)
                        } else {
                            onResult(true)
                        }
                    } catch (e: Exception) {
                        // Unreadable JSON is treated as having no usable record, so a download is
                        // requested.
                        e.printStackTrace()
                        onResult(true)
                    }
                } else {
                    onResult(true)
                }
            } else {
                // A missing or empty directory holds no zip, so a download is needed.
                val files = ActivityUtils.getFrameworkDir(context, storeName).listFiles()
                if (files.isNullOrEmpty()) {
                    onResult(true)
                } else {
                    // The first file whose name matches decides the result, and return ends the
                    // scan; when no name matches, a download is requested.
                    for (file in files) {
                        if (FrameworkHelper.isFrameworkZipName(file.name, version)) {
                            // With no expected MD5, a file with the right name is accepted without
                            // any hash check.
                            if (downMd5.isNullOrEmpty()) {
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
                    onResult(true)
                }
            }
        }
    }

    /**
     * Runs the off-thread update check and feeds its result to FrameworkDownloadStarter, which
     * downloads only when the check returns true. isStream sets both useFtpkg and isStreamRequest.
     * forceDownload does not bypass the check: it becomes forceRefresh for the store download and
     * isPreload for an unzip done during the check.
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
     * Acts on the check result. False reports the given info as success at once. True builds the
     * absolute download URL, deletes any zip of that version, and queues a DownloadResult with
     * DownloadHelper together with a FrameworkDownloader that performs the request.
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

        /**
         * The callback stored in the DownloadResult: success returns the starter's FrameworkInfo,
         * and a null error message is replaced by the localized download-failed text.
         */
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
         * Performs the download for the queued DownloadResult: stream requests go through
         * requestFrameworkSimple, and all others through requestFrameworkWithStoreInfo with url.
         * Both result callbacks hand the outcome to DownloadHelper and pass download itself as the
         * action for running the same request again.
         */
        private inner class FrameworkDownloader(
            private val result: DownloadResult<Void>, private val url: String?
        ) : () -> Unit {

            override fun invoke() {
                download()
            }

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
                    // The cast changes only the type argument so that data, typed Void?, matches
                    // what handleSuccess accepts.
                    @Suppress("UNCHECKED_CAST") DownloadHelper.handleSuccess(result as DownloadResult<Void?>, data)
                }

                override fun onError(code: Int, error: String?) {
                    DownloadHelper.handleError(
                        code, error.orEmptyString(), result
                    ) { download() }
                }
            }

            private inner class DownloadResultCallback : FinSimpleCallback<Void>() {

                override fun onSuccess(data: Void?) {
                    reportDownloadDone(data)
                }

                private fun reportDownloadDone(data: Void?) {
                    @Suppress("UNCHECKED_CAST") DownloadHelper.handleSuccess(result as DownloadResult<Void?>, data)
                }

                override fun onError(code: Int, error: String?) {
                    DownloadHelper.handleError(
                        code, error.orEmptyString(), result
                    ) { download() }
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
                // A non-blank downUrlOverride replaces downUrl, and a value that URLUtil does not
                // treat as an http or https URL is taken as a path under apiServer. Example:
                // downUrl /pkg/a.zip becomes apiServer followed by /pkg/a.zip.
                var absUrl: String? = info.downUrl
                if (!downUrlOverride.isNullOrBlank()) {
                    absUrl = downUrlOverride
                }
                if (!URLUtil.isNetworkUrl(absUrl)) {
                    absUrl = config.apiServer + absUrl
                }

                if (absUrl.isNullOrBlank()) {
                    callback?.onError(
                        12015,
                        context.getLocalResString(R.string.fin_applet_framework_link_invalid)
                    )
                } else {
                    // The zip already stored for this version is removed before the new download
                    // starts.
                    FrameworkHelper.deleteFrameworkZip(context, storeName, info.version)

                    tracer?.onEvent("download_framework_start", isPreload)

                    val url = absUrl
                    // The request carries the store's platform headers, built from sdkKey,
                    // fingerprint and cryptType, plus the organId header.
                    val request = Request.Builder()
                        .addPlatformHeaders(config.sdkKey, config.fingerprint, config.cryptType)
                        .header("organId", organId)
                        .url(url)
                        .build()

                    // The DownloadResult's first argument is the store name followed by
                    // ftpkgSha256 for stream packages or by downMd5 otherwise; for example, store
                    // s with downMd5 m gives sm.
                    val result =
                        DownloadResult(storeName + if (useFtpkg) info.ftpkgSha256.orEmptyString() else info.downMd5,
                            request,
                            DownloadFinishCallback()
                        )
                    DownloadHelper.enqueue(result, FrameworkDownloader(result, url))
                }
            }
        }
    }

    /**
     * Adapts FinSimpleCallback to two lambdas; errors arrive as (message, code), with the message
     * passed through orEmptyString.
     */
    private class FrameworkInfoCallback(
        private val onSuccessCallback: (FrameworkInfo) -> Unit,
        private val onErrorCallback: (String, Int) -> Unit
    ) : FinSimpleCallback<FrameworkInfo>() {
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
}
