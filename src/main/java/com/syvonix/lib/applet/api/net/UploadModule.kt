/*
 * Serves the applet uploadFile API. invoke resolves the local file path. It then either hands the
 * upload to a host delegate that claims UploadFile, or builds a multipart POST itself after URL
 * and domain checks, using merged headers and a progress-reporting body. Each SDK upload stays in
 * uploadTasks under its task id from enqueue until its response, failure, cancelUpload or
 * onDestroy. Results reach the JS callback on the main thread through sendUploadResult, which
 * first emits onTaskHeadersReceived; progress goes out as onTaskProgressUpdate events.
 */
package com.syvonix.lib.applet.api.net

import com.syvonix.lib.applet.main.host.getRuntime
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.URLUtil
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.illegalDomain
import com.syvonix.lib.applet.api.unknownHost
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.devtools.NetworkInterceptor
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.trustAllCertificates
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.api.DelegateResult
import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler
import com.syvonix.lib.applet.sdk.api.NetWorkAPI
import com.syvonix.lib.applet.utils.AppFileUtils
import com.syvonix.lib.applet.utils.HttpRequestUtil
import com.syvonix.lib.applet.utils.containsKeyIgnoreCase
import com.syvonix.lib.applet.f.c.s
import com.syvonix.lib.applet.utils.ProgressListener
import com.syvonix.lib.applet.utils.ProgressRequestBody
import com.syvonix.lib.applet.utils.RefererUtil
import com.syvonix.lib.applet.utils.RequestHeaderUtil
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.URLConnection
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLPeerUnverifiedException

class UploadModule(context: Context, private val host: Host) : BaseApi(context) {

    /**
     * Built once on first use from the runtime's shared client, with 60 s timeouts and the
     * devtools interceptor, then configured for NetWorkAPI.UploadFile. Per-call clients are
     * derived from it.
     */
    val okHttpClient: OkHttpClient by lazy {
        val finAppConfig = host.finAppConfig
        val builder = host.getRuntime().okHttpUtil.getClient()
            .newBuilder()
            .connectTimeout(60000L, TimeUnit.MILLISECONDS)
            .readTimeout(60000L, TimeUnit.MILLISECONDS)
            .writeTimeout(60000L, TimeUnit.MILLISECONDS)
            .addInterceptor(NetworkInterceptor()) // 添加对Network的拦截

        val httpBuilder = HttpRequestUtil.configure(builder, finAppConfig, NetWorkAPI.UploadFile)
        // When the app config sets this flag, trustAllCertificates applies to every upload made
        // through this client.
        if (finAppConfig.isIgnoreWebviewCertAuth) {
            httpBuilder.trustAllCertificates()
        }
        httpBuilder.build()
    }

    /**
     * Concurrent because OkHttp worker threads remove entries while cancelUpload and onDestroy run
     * elsewhere. The progress listener checks membership here, so a removed task stops reporting
     * progress.
     */
    private val uploadTasks = ConcurrentHashMap<String, Call>()

    private val handler = Handler(Looper.getMainLooper())

    override fun apis(): Array<String> {
        return arrayOf(
            "uploadFile"
        )
    }


    /**
     * Shared by the SDK path and the delegate path. The headers event is posted before the success
     * callback on the same main-thread handler, so JS always sees it first. Null data becomes "".
     * org.json drops a null taskId, so the event then lacks that key.
     */
    fun sendUploadResult(
        statusCode: Int,
        data: String?,
        headers: Map<String, List<String>>,
        taskId: String?,
        callback: ICallback
    ) {
        try {
            val headersBuilder = HeaderConverter.buildHeaders(headers)

            val headerResultString = headersBuilder.header
            val cookies = headersBuilder.cookies

            handler.post {
                host.sendToServiceJSBridge(
                    "onTaskHeadersReceived",
                    JSONObject()
                        .put("statusCode", statusCode)
                        .put("taskId", taskId)
                        .put("header", headerResultString)
                        .put("cookies", cookies)
                        .toString(),
                    0,
                    null
                )
            }

            val resultJsonObject = JSONObject()
                .put("header", headerResultString)
                .put("cookies", cookies)
                .put("statusCode", statusCode)
                .put("data", data ?: "")

            handler.post {
                callback.onSuccess(resultJsonObject)
            }
        } catch (e: JSONException) {
            FLog.e(TAG, "uploadFile assemble result exception!")
            handler.post { callback.onFail() }
        }
    }


    /**
     * Overwrites "filePath" in param with the resolved local path, so the delegate sees a real
     * file path. Progress maps are serialised with gSon and sent on the main thread.
     */
    fun uploadWithHandler(
        param: JSONObject,
        realPath: String,
        netWorkRequestHandler: IAppletNetWorkRequestHandler,
        finAppInfo: FinAppInfo,
        taskId: String?,
        callback: ICallback
    ) {
        param.put("filePath", realPath)

        netWorkRequestHandler.getUploadFileResult(finAppInfo, param, object :
            IAppletNetWorkRequestHandler.ResultDispatchCallback {
            override fun dispatchResult(
                result: DelegateResult,
                statusCode: Int,
                response: String?,
                headers: Map<String, List<String>>?,
                errMsg: String?
            ) {
                if (result != DelegateResult.SUCCESS) {
                    fail(callback, errMsg ?: "")
                } else {
                    sendUploadResult(statusCode, response, headers ?: emptyMap(), taskId, callback)
                }
            }

        }, object : IAppletNetWorkRequestHandler.ProgressDispatchCallback {
            override fun dispatchProgress(progressInfo: Map<String, Any>) {
                handler.post {
                    host.sendToServiceJSBridge(
                        "onTaskProgressUpdate",
                        gSon.toJson(progressInfo),
                        0,
                        null
                    )
                }
            }

        })
    }


    private fun resolveFilePath(filePath: String): String {
        return when {
            filePath.startsWith("finfile://") -> {
                AbsAppletDirProvider.convertFinFilePath(context, host.appConfig, filePath)
            }
            filePath.startsWith("file:") -> {
                filePath.substring(5)
            }
            FtpkgCache.isFlagSet(host.appId) -> {
                AppFileUtils.getSourceFile(host, filePath).absolutePath
            }
            else -> {
                host.appConfig.getMiniAppSourcePath(context) + filePath
            }
        }
    }

    /**
     * Both filePath and name must be non-empty, or the caller gets a bare onFail. The delegate is
     * chosen before any URL check, so a delegate receives uploads even without a url.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke $param")
        val filePath = param.optString("filePath")
        val taskId = param.optString("taskId")
        val name = param.optString("name")
        if (!filePath.isNullOrEmpty() && !name.isNullOrEmpty()) {
            val realPath = resolveFilePath(filePath)
            val finAppConfig = host.finAppConfig
            val finAppInfo = host.finAppInfo
            val netWorkRequestHandler = getDelegatedHandler(event, finAppConfig)

            if (netWorkRequestHandler != null) {
                uploadWithHandler(param, realPath, netWorkRequestHandler, finAppInfo, taskId, callback)
                return
            }

            val currentUrl = param.optString("url")
            val domainChecker = host.getRuntime().domainChecker
            if (domainChecker == null) {
                callback.onFail()
                return
            }

            // An empty url gets a message; a non-empty one must also pass URLUtil.isValidUrl
            // before the domain check.
            if (currentUrl.isNullOrEmpty()) {
                fail(callback, "url is null or nil")
                return
            } else if (!URLUtil.isValidUrl(currentUrl)) {
                callback.onFail(apiFail(event, "Not a web url($currentUrl)"))
                return
            }

            // Upload URLs are checked against the upload domain list, not the request list.
            val rawVerifyDomainResult = domainChecker.checkUploadDomain(currentUrl)
            if (!rawVerifyDomainResult.isLegal) {
                illegalDomain(callback, event, rawVerifyDomainResult)
                return
            }

            // formData goes through the same string-map conversion as headers; each entry becomes
            // a text field placed before the file part.
            val header = RequestHeaderUtil.toHeaders(param.optJSONObject("header"))
            val formData = RequestHeaderUtil.toHeaders(param.optJSONObject("formData"))
            val timeoutInMs = param.optLong("timeout")

            // Precedence follows the order of puts: caller header, then app config header, then
            // the default User-Agent. The Referer is added only when no key matches it ignoring
            // case.
            val uploadHeaders: MutableMap<String, Any?> = mutableMapOf(
                "User-Agent" to RequestModuleHandler.getUserAgent(),
            )
            finAppConfig.header?.let { uploadHeaders.putAll(it) }
            uploadHeaders.putAll(header)

            val referer = RefererUtil.getReferer(finAppInfo)
            if (!uploadHeaders.containsKeyIgnoreCase("Referer") && referer.isNotEmpty()) {
                uploadHeaders["Referer"] = referer
            }
            // The cast assumes every merged value is already a String when toHeaders reads it.
            val parsedHeaders = (uploadHeaders as Map<String, String>).toHeaders()

            val file = File(realPath)
            // The content type is guessed from the file name's extension, with
            // application/octet-stream when it is unknown. The file is opened only while the body
            // is written, so a missing file fails inside the call as an IOException.
            val fileType = URLConnection.guessContentTypeFromName(realPath) ?: "application/octet-stream"
            val fileBody = RequestBody.create(fileType.toMediaTypeOrNull(), file)

            val multipartBodyBuilder = MultipartBody.Builder()
            multipartBodyBuilder.setType(MultipartBody.FORM)

            for ((key, value) in formData) {
                multipartBodyBuilder.addFormDataPart(key, value)
            }

            // The file part uses the caller's name as the field name and the file's own name as
            // the filename.
            multipartBodyBuilder.addFormDataPart(name, file.name, fileBody)

            // Reports upload progress to the service layer at most every 200 ms, and always when done
            val progressListener = object : ProgressListener {

                // Starts at 0, so the first progress callback always passes the 200 ms throttle.
                private var lastTime: Long = 0

                override fun onProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {

                    if (System.currentTimeMillis() - lastTime < 200 && !done) return else lastTime = System.currentTimeMillis()

                        val currentTaskId = taskId ?: return
                        // Once the task has been removed by completion, failure or cancel, further
                        // progress is dropped.
                        if (!uploadTasks.containsKey(currentTaskId)) return
                        val progressInfo = mutableMapOf<String, Any>("taskId" to currentTaskId)
                        // An integer percentage: 512 bytes of 2048 gives 25, and 2047 of 2048
                        // gives 99.
                        val progress = 100 * bytesWritten / contentLength
                        progressInfo["progress"] = progress
                        progressInfo["totalBytesSent"] = bytesWritten
                        progressInfo["totalBytesExpectedToSend"] = contentLength

                        handler.post {
                            host.sendToServiceJSBridge(
                                "onTaskProgressUpdate",
                                gSon.toJson(progressInfo),
                                0,
                                null
                            )
                        }
                    }
            }
            val requestBody = multipartBodyBuilder.build()
            // Wrapping the built multipart body lets ProgressRequestBody call the listener as
            // bytes are written.
            val wrappedRequestBody = ProgressRequestBody(requestBody, progressListener)

            val requestBuilder = Request.Builder()
                .headers(parsedHeaders)
                .url(currentUrl)

            val request = requestBuilder
                .post(wrappedRequestBody)
                .build()

            // Zero, negative or exactly 60 000 ms reuses the shared client; a caller Cookie header
            // is then forced onto the outgoing request inside the chain.
            val clientWithTimeout = getClientWithTimeout(timeoutInMs)
            val cookie = parsedHeaders["Cookie"]
            val configuredClient = if (!cookie.isNullOrEmpty()) {
                clientWithTimeout.newBuilder().addInterceptor(object: Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val newRequest = chain.request().newBuilder().header("Cookie", cookie).build()
                        return chain.proceed(newRequest)
                    }
                }).build()
            } else {
                clientWithTimeout
            }
            val call = configuredClient.newCall(request)
            // Without a taskId the key is the current time in milliseconds. Progress events need a
            // real taskId, and this fallback key is used only for tracking.
            val uniqueTaskId = if (taskId.isNullOrEmpty()) {
                System.currentTimeMillis().toString()
            } else {
                taskId
            }

            // Registered before enqueue, so the progress listener finds the task and cancelUpload
            // can reach it from the start.
            uploadTasks[uniqueTaskId] = call
            call.enqueue(object : Callback {
                // The body is read as a string. If reading fails, onFailure handles both the
                // report and the removal, which is why this method returns early.
                override fun onResponse(call: Call, response: Response) {
                    val code = response.code
                    val body = response.body
                    val content = try {
                        body?.string()
                    } catch (e: IOException) {
                        onFailure(call, e)
                        return
                    }
                    val headers = HeaderConverter.toHeaderMap(s(response.headers))

                    // Reports under the caller's taskId, not the fallback key.
                    sendUploadResult(code, content, headers, taskId, callback)

                    uploadTasks.remove(uniqueTaskId)
                }

                override fun onFailure(call: Call, e: IOException) {
                    handler.post {
                        // The branch order matters: an unknown host wins over a cancel, and a
                        // cancel reports "abort" before the timeout and SSL branches.
                        when {
                            e is UnknownHostException -> {
                                unknownHost(callback, "uploadFile:fail upload fail:")
                            }
                            call.isCanceled() -> {
                                fail(callback, "abort")
                            }
                            e is SocketTimeoutException -> {
                                fail(callback, "time out")
                            }
                            e is SSLPeerUnverifiedException -> {
                                callback.onFail(apiFail(event, e))
                            }
                            else -> {
                                fail(callback, e.message ?: "")
                            }
                        }
                        FLog.e(TAG, "upload onFailure : ${e.localizedMessage}")
                    }

                    uploadTasks.remove(uniqueTaskId)
                }
            })

        } else {
            callback.onFail()
            return
        }
    }


    /**
     * Cancels every tracked upload and clears the map; each cancelled call still posts its "abort"
     * failure.
     */
    override fun onDestroy() {
        for (call in uploadTasks.values) {
            call.cancel()
        }
        uploadTasks.clear()
    }

    /**
     * Same rule as the request client: zero, negative or exactly 60 000 ms returns the shared
     * client, and any other value gets a derived client with all three timeouts set.
     */
    fun getClientWithTimeout(timeout: Long): OkHttpClient {
        if (timeout <= 0 || timeout == 60000L) {
            return okHttpClient
        }

        return okHttpClient.newBuilder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * Loads the configured handler class on each call. The handler is returned only for
     * "uploadFile" and only when it claims the UploadFile API; null means the SDK upload path.
     */
    fun getDelegatedHandler(event: String, finAppConfig: FinAppConfig): IAppletNetWorkRequestHandler? {
        val netWorkRequestHandler = NetWorkRequestHandlerLoader.loadHandler(
            finAppConfig.netWorkRequestHandlerClass
        )

        return if (event == "uploadFile" && netWorkRequestHandler != null &&
            netWorkRequestHandler.isAPIDelegated(IAppletNetWorkRequestHandler.DelegateNetWorkAPI.UploadFile)
        ) {
            netWorkRequestHandler
        } else {
            null
        }
    }

    /**
     * Cancel then remove. Progress reporting stops because the task is no longer tracked, and the
     * enqueued callback reports "abort".
     */
    fun cancelUpload(taskId: String) {
        uploadTasks[taskId]?.cancel()
        uploadTasks.remove(taskId)
    }

    companion object {
        private const val TAG = "UploadModule"
    }
}
