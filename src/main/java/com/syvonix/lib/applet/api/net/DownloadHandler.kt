package com.syvonix.lib.applet.api.net

import android.text.TextUtils
import android.webkit.URLUtil
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.illegalDomain
import com.syvonix.lib.applet.api.unknownHost
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.appletdir.AppletUsrDirProvider
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.devtools.NetworkInterceptor
import com.syvonix.lib.applet.f.c.s
import com.syvonix.lib.applet.main.host.getRuntime
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionPool
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import okhttp3.Response
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.extension
import com.syvonix.lib.applet.modules.ext.trustAllCertificates
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.api.DelegateResult
import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler
import com.syvonix.lib.applet.sdk.api.NetWorkAPI
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.HttpRequestUtil
import com.syvonix.lib.applet.utils.MainThreadHandler
import com.syvonix.lib.applet.utils.ProgressListener
import com.syvonix.lib.applet.utils.ProgressRequestHelper
import com.syvonix.lib.applet.utils.RefererUtil
import com.syvonix.lib.applet.utils.RequestHeaderUtil
import com.syvonix.lib.applet.utils.StreamUtil
import com.syvonix.lib.applet.utils.containsKeyIgnoreCase
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLPeerUnverifiedException
import org.json.JSONException
import org.json.JSONObject

class DownloadHandler(private val host: Host) {

    /**
     * Running calls, keyed by taskId or by a millisecond timestamp when taskId is empty; an entry
     * is removed on failure, on response, or by cancellation.
     */
    private val tasks = ConcurrentHashMap<String, Call>()

    /**
     * Built on the first read of tempDirProvider, so the activity and config are not touched until
     * a download needs the temp directory.
     */
    private val tempDirProviderLazy = lazy {
        AppletTempDirProvider.createByAppConfig(host.activity, host.appConfig)
    }

    private val usrDirProviderLazy = lazy {
        AppletUsrDirProvider.createByAppConfig(host.activity, host.appConfig)
    }

    private fun resolveFileUrl(file: File?, urlPath: String?): String? {
        if (file != null && file.exists()) {
            val shortUrl = "finfile://${file.name}"
            return if (urlPath!!.isNotEmpty()) urlPath else shortUrl
        }
        return null
    }

    /**
     * Keeps names from escaping the directory: both paths are canonicalised, so with dirPath
     * /d/usr the name ../x resolves to /d/x and is rejected. The trailing separator also rejects
     * an empty name, because the target then equals the base itself.
     */
    private fun isInsideDir(dirPath: String, name: String): Boolean {
        return try {
            val base = File(dirPath).canonicalFile
            val target = File(base, name).canonicalFile
            target.path.startsWith(base.path + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    private fun resolveTempName(extension: String, urlPath: String?): String {
        val tempFileName = "${PREFIX_TEMP}${HashUtils.md5(UUID.randomUUID().toString())}$extension"
        return if (urlPath!!.isNotEmpty()) urlPath.substringAfter("finfile://usr/") else tempFileName
    }

    /**
     * Header and cookies are read before posting, so the main-thread task only captures the built
     * JSON objects.
     */
    private fun sendTaskHeadersReceived(statusCode: Int, headerResult: HeaderResult, taskId: String?) {
        val header = headerResult.header
        val cookies = headerResult.cookies
        MainThreadHandler.get().post {
            val map = JSONObject()
                .put("statusCode", statusCode)
                .put("taskId", taskId)
                .put("header", header)
                .put("cookies", cookies)
                .toString()
            host.sendToServiceJSBridge("onTaskHeadersReceived", map, 0, null)
        }
    }

    /**
     * Hands the download to the delegate, then copies the file it reports into dirPath under a
     * name from resolveTempName, so the result has the same shape as a direct download. The URL,
     * timeout and domain checks are not run on this path.
     */
    private fun downloadByHandler(
        handler: IAppletNetWorkRequestHandler,
        finAppInfo: FinAppInfo,
        params: JSONObject,
        callback: ICallback,
        taskId: String?,
        filePath: String?,
        dirPath: String
    ) {
        handler.getDownloadFileResult(
            finAppInfo,
            params,
            object : IAppletNetWorkRequestHandler.ResultDispatchCallback {
                override fun dispatchResult(
                    result: DelegateResult,
                    statusCode: Int,
                    localPath: String?,
                    headers: Map<String, List<String>>?,
                    msg: String?
                ) {
                    if (result == DelegateResult.SUCCESS) {
                        if (!localPath.isNullOrEmpty()) {
                            try {
                                val sourceFile = File(localPath)
                                // A missing path or a directory is refused before any headers
                                // event is sent.
                                if (!sourceFile.exists() || !sourceFile.isFile) {
                                    callback.fail("downloadFile is not exists")
                                    return
                                }
                                val headerResult = HeaderConverter.buildHeaders(headers ?: mapOf())
                                sendTaskHeadersReceived(statusCode, headerResult, taskId)
                                val tempName = resolveTempName(sourceFile.extension(), filePath)
                                val targetFile = File(dirPath, tempName)
                                // copyTo creates missing parent directories and replaces an
                                // existing file, so a repeated download to the same filePath
                                // overwrites it.
                                sourceFile.copyTo(targetFile, overwrite = true)

                                val resolveFileUrl = resolveFileUrl(targetFile, filePath)
                                notifySuccess(resolveFileUrl, statusCode, filePath, null, headerResult, callback)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                callback.fail(e.message ?: "")
                            }
                        } else {
                            callback.fail("downloadFile path is not empty")
                        }
                    } else {
                        callback.fail(msg ?: "")
                    }
                }
            },
            object : IAppletNetWorkRequestHandler.ProgressDispatchCallback {
                override fun dispatchProgress(progressInfo: Map<String, Any>) {
                    // Delegate progress is forwarded unchanged, posted to the main thread.
                    MainThreadHandler.get().post {
                        host.sendToServiceJSBridge("onTaskProgressUpdate", gSon.toJson(progressInfo), 0, null)
                    }
                }
            }
        )
    }

    /**
     * The filePath prefix and containment checks run before any delegate or network work, so a
     * rejected path never starts a download. optString yields an empty string for an absent key,
     * which the isNullOrEmpty checks treat as no path.
     */
    fun download(apiName: String, params: JSONObject, callback: ICallback) {
        val finAppConfig = host.finAppConfig
        val finAppInfo = host.finAppInfo
        val filePath = params.optString("filePath")
        if (!filePath.isNullOrEmpty() && !filePath.startsWith("finfile://usr/")) {
            callback.fail("permission denied, open $filePath")
            return
        }

        val taskId = params.optString("taskId")
        var dirPath = tempDirProvider.getDirForWrite().absolutePath
        if (!filePath.isNullOrEmpty()) {
            dirPath = usrDirProvider.getDirForWrite().absolutePath
        }
        if (TextUtils.isEmpty(dirPath)) {
            callback.onFail()
            return
        }
        if (!filePath.isNullOrEmpty() && !isInsideDir(dirPath, filePath.substringAfter("finfile://usr/"))) {
            callback.fail("permission denied, open $filePath")
            return
        }

        // A delegate receives the raw params before any URL or domain validation.
        val handler = findDelegatedHandler(apiName, finAppConfig)
        if (handler != null) {
            downloadByHandler(handler, finAppInfo, params, callback, taskId, filePath, dirPath)
            return
        }

        val downloadUrl = params.optString("url")
        if (downloadUrl.isNullOrBlank()) {
            callback.onFail()
            return
        }

        // optLong yields 0 when timeout is absent, so a missing or non-positive value falls back
        // to 60000 ms, applied separately to connect, read and write.
        var timeout = params.optLong("timeout")

        if (timeout <= 0) {
            timeout = DEFAULT_TIMEOUT
        }

        if (!URLUtil.isValidUrl(downloadUrl)) {
            callback.onFail(apiFail(apiName, "Not a web url($downloadUrl)"))
            return
        }

        val domainChecker = host.getRuntime().domainChecker
        // Without a domain checker the download fails instead of going ahead.
        if (domainChecker == null) {
            callback.onFail()
            return
        }
        val checkResult = domainChecker.checkDownloadDomain(downloadUrl)
        if (!checkResult.isLegal) {
            illegalDomain(callback, apiName, checkResult)
            return
        }

        val requestHeader = params.optJSONObject("header")
        // Later putAll calls win: config headers override the default User-Agent, and the caller's
        // header object overrides both.
        val headers = mutableMapOf<String, String>()
        headers["User-Agent"] = RequestModuleHandler.getUserAgent()

        headers.putAll(finAppConfig.header ?: mapOf())
        headers.putAll(RequestHeaderUtil.toHeaders(requestHeader))

        val referer = RefererUtil.getReferer(finAppInfo)
        // Referer is only added when no header of any letter case already has that name.
        if (!headers.containsKeyIgnoreCase("Referer") && referer.isNotEmpty()) {
            headers["Referer"] = referer
        }

        //可设置是否需要耗时统计,默认需要
        val isOpenProfile = params.optBoolean("enableProfile", true)
        // The same instance is attached to the client and later read for metrics once the body is
        // saved.
        val profileListener: ProfileListener? = if (isOpenProfile) ProfileListener() else null

        // 构建请求:设置请求头与下载地址
        val request2 = Request.Builder()
            .headers(headers.toHeaders())
            .url(downloadUrl)
            .build()

        // 依次设置连接、读取、写入超时,并添加网络拦截器
        val builder = ProgressRequestHelper
            .attach(host.getRuntime().okHttpUtil.getClient().newBuilder(), object : ProgressListener {

                // Time of the last forwarded event, held per download because each call gets its
                // own listener.
                private var lastUpdate = 0L

                override fun onProgress(
                    totalBytes: Long,
                    contentLength: Long,
                    done: Boolean
                ) {
                    // Drops events that come less than 200 ms after the last one sent, but always
                    // lets the done event through.
                    if (System.currentTimeMillis() - lastUpdate >= 200 || done) {
                        lastUpdate = System.currentTimeMillis()
                    } else {
                        return
                    }
                    // Once cancelTask or completion removes the entry, progress stops being sent.
                    // Unlike the delegate path, this event is not posted to the main thread.
                    if (tasks.containsKey(taskId)) {
                        val map = mutableMapOf<String, Any?>()
                        map["taskId"] = taskId
                        // Percentage from bytes read, e.g. 500 of 2000 gives 25. A zero length
                        // divides by 1 instead, and an unknown length of -1 gives a negative value
                        // that is clamped to 0 below.
                        val progress = totalBytes * 100 / if (contentLength != 0L) {
                            contentLength
                        } else {
                            1
                        }
                        map["progress"] = if (progress < 0) 0L else progress
                        map["totalBytesWritten"] = totalBytes
                        map["totalBytesExpectedToWrite"] =
                            if (contentLength < 0) 0L else contentLength
                        host.sendToServiceJSBridge("onTaskProgressUpdate", gSon.toJson(map), 0, null)
                    }
                }
            })
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .addInterceptor(NetworkInterceptor())

        val httpClient = HttpRequestUtil.configure(builder, finAppConfig, NetWorkAPI.DownloadFile)

        if (finAppConfig.isIgnoreWebviewCertAuth) {
            httpClient.trustAllCertificates()
        }

        if (isOpenProfile) {
            // 耗时统计监听与连接池
            httpClient.eventListener(profileListener!!)
            // Profiling uses its own one-connection pool with a five-minute keep-alive instead of
            // the shared client's pool.
            httpClient.connectionPool(ConnectionPool(1, 5L, TimeUnit.MINUTES))
        }

        val call = httpClient.build().newCall(request2)
        // The call is stored before enqueue so cancelTask can reach it at once.
        val key = if (taskId.isNullOrEmpty()) System.currentTimeMillis().toString() else taskId
        tasks[key] = call
        call.enqueue(
            DownloadCallback(
                callback,
                apiName,
                key,
                taskId,
                filePath,
                dirPath,
                profileListener
            )
        )
    }

    /**
     * Loads the configured handler class on each call. It returns the handler only for the
     * downloadFile API and only when the handler says it delegates DownloadFile; null keeps the
     * built-in OkHttp path.
     */
    private fun findDelegatedHandler(
        apiName: String,
        finAppConfig: FinAppConfig
    ): IAppletNetWorkRequestHandler? {
        val handler =
            NetWorkRequestHandlerLoader.loadHandler(finAppConfig.netWorkRequestHandlerClass)
        if (apiName == "downloadFile" &&
            handler != null &&
            handler.isAPIDelegated(IAppletNetWorkRequestHandler.DelegateNetWorkAPI.DownloadFile)
        ) {
            return handler
        }
        return null
    }

    /**
     * Cancelling makes OkHttp report onFailure with a cancelled call, which DownloadFailureTask
     * reports as abort; an unknown id changes nothing.
     */
    fun cancelTask(taskId: String) {
        val taskKey = taskId
        val call = tasks[taskKey]
        call?.cancel()
        tasks.remove(taskKey)
    }

    /**
     * Cancels every stored call, then empties the map, so progress events for them stop too.
     */
    fun cancelAll() {
        for (call in tasks.values) {
            call.cancel()
        }
        tasks.clear()
    }

    /**
     * Carries the per-download context into OkHttp's callback; both outcomes remove the key from
     * tasks, so finished calls are not kept.
     */
    inner class DownloadCallback(
        private val callback: ICallback,
        private val apiName: String,
        private val key: String,
        private val taskId: String?,
        private val filePath: String?,
        private val dirPath: String,
        private val profileListener: ProfileListener?
    ) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            MainThreadHandler.get().post(DownloadFailureTask(e, call))
            tasks.remove(key)
        }

        /**
         * Any HTTP status, errors included, is saved and reported through notifySuccess with that
         * status. Only an I/O failure while writing leads to onFail, through a null targetFile.
         */
        override fun onResponse(call: Call, response: Response) {
            val statusCode = response.code
            val headerResult =
                HeaderConverter.buildHeaders(HeaderConverter.toHeaderMap(s(response.headers)))
            // Sent before the body is read, so the JS side gets status and headers ahead of the
            // final result.
            sendTaskHeadersReceived(statusCode, headerResult, taskId)

            var targetFile: File? = null
            var inputStream: InputStream? = null
            var fileOutputStream: FileOutputStream? = null
            try {
                val fileName = HttpRequestUtil.getFileSuffix(response)
                val tempName = resolveTempName(fileName, filePath)
                targetFile = File(dirPath, tempName)
                // Needed when the user path has subfolders, e.g. a/b.txt needs a/ created first.
                targetFile.parentFile?.mkdirs()

                inputStream = response.body!!.byteStream()
                fileOutputStream = FileOutputStream(targetFile)
                val bufferArray = ByteArray(4096)
                var byteRead: Int
                // Copies in 4 KB chunks until read returns -1 at end of stream.
                while (true) {
                    byteRead = inputStream.read(bufferArray)
                    if (byteRead < 0) {
                        break
                    }
                    fileOutputStream.write(bufferArray, 0, byteRead)
                }
                fileOutputStream.flush()
            } catch (e: IOException) {
                // Clearing the file makes resolveFileUrl return null, which DownloadSuccessTask
                // turns into onFail.
                targetFile = null
            } finally {
                StreamUtil.closeQuietly(inputStream, fileOutputStream)
            }

            // Read after the body is fully consumed, so the metrics cover the whole transfer.
            val profileData = profileListener?.getMetrics(host.activity)

            val resolveFileUrl = resolveFileUrl(targetFile, filePath)

            notifySuccess(
                resolveFileUrl,
                statusCode,
                filePath,
                profileData,
                headerResult,
                callback
            )
            tasks.remove(key)
        }

        /**
         * Maps the OkHttp failure to a callback error on the main thread.
         */
        inner class DownloadFailureTask(
            private val e: IOException,
            private val call: Call
        ) : Runnable {

            override fun run() {
                when (e) {
                    is UnknownHostException -> {
                        unknownHost(callback, "downloadFile:fail download fail:")
                    }
                    else -> {
                        when {
                            // 请求已被取消
                            call.isCanceled() -> {
                                callback.fail("abort")
                            }
                            e is SocketTimeoutException -> {
                                callback.fail("time out")
                            }
                            e is SSLPeerUnverifiedException -> {
                                callback.onFail(apiFail(apiName, e))
                            }
                            else -> {
                                callback.fail(e.message ?: "")
                            }
                        }
                    }
                }
                FLog.e(TAG, "download onFailure : ${e.localizedMessage}")
            }
        }
    }

    /**
     * Builds the success JSON on the main thread; a blank path or a JSON error falls back to
     * onFail.
     */
    private class DownloadSuccessTask(
        private val tempFilePath: String?,
        private val statusCode: Int,
        private val headerResult: HeaderResult,
        private val filePath: String?,
        private val profile: Map<String, Any?>?,
        private val callback: ICallback
    ) : Runnable {

        override fun run() {
            if (!tempFilePath.isNullOrBlank()) {
                try {
                    val json = JSONObject()
                    json.put("statusCode", statusCode)
                    json.put("header", headerResult.header)
                    json.put("cookies", headerResult.cookies)
                    if (filePath.isNullOrEmpty()) {
                        json.put("tempFilePath", tempFilePath)
                    } else {
                        json.put("filePath", filePath)
                    }
                    if (profile != null) {
                        json.put("profile", JSONObject(profile))
                    }
                    callback.onSuccess(json)
                    return
                } catch (e: JSONException) {
                    FLog.e(TAG, "downloadFile assemble result exception!")
                }
            }
            callback.onFail()
        }
    }


    /**
     * Delegates to the lazy holders above, so each provider is created at most once per handler.
     */
    private val tempDirProvider: AppletTempDirProvider by tempDirProviderLazy

    private val usrDirProvider: AppletUsrDirProvider by usrDirProviderLazy


    /**
     * The first argument is the resolved file URL and urlPath is the caller's filePath; they are
     * passed on as DownloadSuccessTask's tempFilePath and filePath.
     */
    private fun notifySuccess(
        filePath: String?,
        statusCode: Int,
        urlPath: String?,
        profile: Map<String, Any?>?,
        headerResult: HeaderResult,
        callback: ICallback
    ) {
        MainThreadHandler.get().post(
            DownloadSuccessTask(
                filePath,
                statusCode,
                headerResult,
                urlPath,
                profile,
                callback
            )
        )
    }


    companion object {
        private const val TAG = "DownloadModuleHandler"

        /**
         * Milliseconds, used when the caller gives no positive timeout.
         */
        private const val DEFAULT_TIMEOUT = 60000L

        private const val PREFIX_TEMP = "tmp_"

    }
}
