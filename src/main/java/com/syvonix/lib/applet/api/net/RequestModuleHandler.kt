/*
 * Serves the applet "request" and "cancelRequestTask" APIs over OkHttp. A request goes to a host
 * network delegate when one is loaded and claims the Request API. Otherwise it is built here: the
 * URL passes a domain check, headers are merged from a default User-Agent, the app config and the
 * caller, and the call is held in pendingCalls under a task id until it finishes, is aborted or
 * the module is destroyed. There are two entry paths. The public request(...) ends in
 * sendResponse. The invoke path runs handleRequestEvent, then the private request(...), then
 * RequestCallback, and ends in sendResponseFrom. Both post their JS callbacks to the main thread
 * and send header and chunk events to the service JS bridge.
 */
package com.syvonix.lib.applet.api.net

import com.syvonix.lib.applet.main.host.getRuntime
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.illegalDomain
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.devtools.NetworkInterceptor
import com.syvonix.lib.applet.f.c.s
import okhttp3.ConnectionPool
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.trustAllCertificates
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.api.DelegateResult
import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler
import com.syvonix.lib.applet.sdk.api.NetWorkAPI
import com.syvonix.lib.applet.utils.ChunkListener
import com.syvonix.lib.applet.utils.HttpRequestUtil
import com.syvonix.lib.applet.utils.ResponseProgress
import com.syvonix.lib.applet.utils.containsKeyIgnoreCase
import com.syvonix.lib.applet.utils.optStringIgnoreCase
import com.google.gson.JsonArray
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import android.annotation.SuppressLint
import android.content.Context
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.unknownHost
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.syvonix.lib.applet.utils.RefererUtil
import com.syvonix.lib.applet.utils.RequestHeaderUtil
import kotlin.jvm.internal.Ref
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Takes its context from the host's activity; every call still tracked in pendingCalls is
 * cancelled by onDestroy, abortAll or a matching abort.
 */
class RequestModuleHandler(private val host: Host) : BaseApi(host.activity) {

    companion object {
        private const val TAG = "RequestModuleHandler"
        /**
         * Used by the invoke path when the caller gives no positive timeout; it equals the 60 000
         * ms the shared client is built with.
         */
        private const val DEFAULT_TIMEOUT_MS = 60 * 1000L
        /**
         * Read once when the class loads; the invoke path compares it with 23 to decide whether to
         * record a start time through EventUtils.setRequestStartTimeFromCpp.
         */
        private val API_VERSION = Build.VERSION.SDK_INT

        /**
         * Builds a browser-style User-Agent from the device's Android release, brand and model,
         * with the rest of the text fixed. UploadModule uses it too. It is always the first entry
         * of a header map, so a caller header with the exact key "User-Agent" replaces it.
         */
        fun getUserAgent(): String {
            return "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; ${Build.BRAND} " +
                    "${Build.MODEL}) AppleWebKit/537.36 (KHTML, like Gecko) Mobile/15A372 " +
                    "Chrome/67.0.3396.99 Safari/537.36"
        }
    }

    /**
     * Built once on first use from the runtime's shared client, with 60 s connect, read and write
     * timeouts, the devtools NetworkInterceptor and the EventUtils listener factory. Every
     * per-call client below is derived from this one through newBuilder, so each inherits these
     * interceptors and settings.
     */
    private val okHttpClient: OkHttpClient by lazy {
        val finAppConfig = host.finAppConfig
        var builder = host.getRuntime().okHttpUtil.getClient()
            .newBuilder()
            .connectTimeout(60 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(60 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(60 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .addInterceptor(NetworkInterceptor())
            .eventListenerFactory(EventUtils.listenerFactory)

        // Reassigned because HttpRequestUtil.configure returns the builder to continue with,
        // applying the app config for NetWorkAPI.Request.
        builder = HttpRequestUtil.configure(builder, finAppConfig, NetWorkAPI.Request)

        // When the app config sets this flag, trustAllCertificates is applied here, so it holds
        // for every request made through this client and every client derived from it.
        if (finAppConfig.isIgnoreWebviewCertAuth) {
            builder.trustAllCertificates()
        }

        builder.build()
    }

    /**
     * Main-thread handler; every ICallback result and bridge event is posted through it, so JS
     * sees results on the main thread even though OkHttp calls back on its worker threads.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Task id to live call. An entry is added just before a call starts and removed on response,
     * failure, abort or destroy. A concurrent map is used because OkHttp worker threads remove
     * entries while abort runs on the caller's thread. Putting a duplicate id replaces the earlier
     * call, which can then no longer be cancelled by id.
     */
    internal val pendingCalls = ConcurrentHashMap<String, Call>()

    /**
     * Emits one onTaskChunkReceived event. A data chunk carries its bytes as contentToString text,
     * so bytes 1, 2 become "[1, 2]". The last chunk carries only taskId and isLastChunk=true, and
     * any bytes passed with it are dropped.
     */
    private fun sendChunk(taskId: String, data: ByteArray?, isLastChunk: Boolean) {
        val chunkData = JSONObject().put("taskId", taskId)
        if (data != null && !isLastChunk) {
            chunkData.put("data", data.contentToString())
        }
        if (isLastChunk) {
            chunkData.put("isLastChunk", true)
        }
        host.sendToServiceJSBridge("onTaskChunkReceived", chunkData.toString(), 0, null)
    }

    /**
     * Reads only the first entry of the array, and only when its key is "data" and its base64 text
     * is not blank. Any other shape gives null, and callers then fall back to the string "data"
     * option. For example, [{"key":"data","base64":"AQI="}] gives the two bytes 1 and 2.
     */
    private fun decodeNativeBuffers(nativeBuffers: JSONArray?): ByteArray? {
        val nativeBufferList = nativeBuffers ?: return null
        if (nativeBufferList.length() <= 0) {
            return null
        }

        val nativeBuffer = nativeBufferList.optJSONObject(0) ?: return null
        val key = nativeBuffer.optString("key")
        val base64Data = nativeBuffer.optString("base64")
        if ("data" != key || base64Data.isBlank()) {
            return null
        }

        // Base64.decode throws IllegalArgumentException on malformed input; in request() that
        // lands in the outer catch and becomes a bare onFail.
        return Base64.decode(base64Data, Base64.NO_WRAP)
    }

    /**
     * Hands the raw options to the delegate. A successful result goes through sendResponse just
     * like a response fetched here, but without profile data. A failure goes to fail with errMsg,
     * or an empty message. Chunks are forwarded to sendChunk under the same taskId.
     */
    private fun dispatchRequest(
        apiDelegate: IAppletNetWorkRequestHandler,
        finAppInfo: FinAppInfo,
        options: JSONObject,
        callback: ICallback
    ) {
        // These three values are read before the delegate is called and are captured by the
        // callbacks, so later changes the delegate makes to options do not affect how the result
        // is rendered.
        val responseType = options.optString("responseType")
        val taskId = options.optString("taskId")
        val enableChunked = options.optBoolean("enableChunked")

        apiDelegate.getRequestResult(finAppInfo, options, object : IAppletNetWorkRequestHandler.ResultDispatchCallback {
            override fun dispatchResult(
                delegateResult: DelegateResult,
                statusCode: Int,
                responseData: String?,
                headers: Map<String, List<String>>?,
                errMsg: String?
            ) {
                if (delegateResult != DelegateResult.SUCCESS) {
                    fail(callback, errMsg ?: "")
                    return
                }

                // The delegate's string is re-encoded as UTF-8 bytes so that sendResponse's size
                // limit and arraybuffer rendering work on bytes, the same way they do for
                // responses fetched here.
                sendResponse(
                    statusCode = statusCode,
                    originResultBytes = responseData?.toByteArray(Charsets.UTF_8),
                    headers = headers ?: emptyMap(),
                    responseType = responseType,
                    profile = null,
                    taskId = taskId,
                    enableChunked = enableChunked,
                    callback = callback
                )
            }
        }, object : IAppletNetWorkRequestHandler.ChunkedDispatchCallback {
            override fun dispatchChunked(data: ByteArray?, isLastChunk: Boolean) {
                sendChunk(taskId, data, isLastChunk)
            }
        })
    }

    /**
     * Returns the shared client when the timeout is zero, negative or exactly 60 000 ms, since its
     * timeouts already match. Otherwise it builds a derived client with all three timeouts set.
     * Examples: a missing "timeout" key reads as 0 and gives the shared client; 5000 gives a new
     * client with 5 s timeouts.
     */
    private fun buildClient(timeout: Long): OkHttpClient {
        if (timeout <= 0L || timeout == 60 * 1000.toLong()) {
            return okHttpClient
        }
        return okHttpClient.newBuilder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * Full SDK path for "request". The steps run in this order: decode native buffers, try the
     * delegate, check the domain, merge headers, build the request, assemble the client, register
     * the call, then run it. With a socketFactory the call runs synchronously on the current
     * thread; without one it is enqueued. Any exception thrown before the call starts is printed
     * and reported as a bare onFail.
     */
    fun request(apiName: String,
                options: JSONObject,
                callback: ICallback,
                socketFactory: SocketFactory? = null) {
        try {
            val finAppConfig = host.finAppConfig
            val finAppInfo = host.finAppInfo

            // Decoded before the delegate check because the delegate receives the same bytes as an
            // "arrayBufferData" UTF-8 string.
            val nativeBuffers = decodeNativeBuffers(options.optJSONArray("__nativeBuffers__"))
            val apiDelegate = findDelegatedHandler(apiName, finAppConfig)
            if (apiDelegate != null) {
                if (nativeBuffers != null) {
                    options.put("arrayBufferData", nativeBuffers.toString(Charsets.UTF_8))
                }
                dispatchRequest(apiDelegate, finAppInfo, options, callback)
                return
            }

            val url = options.optString("url")
            val domainChecker = host.getRuntime().domainChecker
            // Without a runtime domain checker no request is sent at all; the caller gets onFail
            // with no message.
            if (domainChecker == null) {
                callback.onFail()
                return
            }

            val verifyResult = domainChecker.checkRequestDomain(url)
            if (!verifyResult.isLegal) {
                illegalDomain(callback, apiName, verifyResult)
                return
            }

            val headerInfo = options.optJSONObject("header")
            val data = options.optString("data")
            val responseType = options.optString("responseType")

            // Precedence comes from the order of puts: caller header, then app config header, then
            // the default User-Agent. Map keys are case-sensitive, so "user-agent" and
            // "User-Agent" are kept as two separate entries.
            val headers = mutableMapOf("User-Agent" to getUserAgent())
            headers.putAll(finAppConfig.header ?: emptyMap())
            headers.putAll(RequestHeaderUtil.toHeaders(headerInfo))

            // 仅在请求头未指定 Referer 时使用小程序的 referer
            val extractReferer = RefererUtil.getReferer(finAppInfo)
            // The Referer check ignores case, so a caller header named "referer" keeps the applet
            // referer from being added.
            if (!headers.containsKeyIgnoreCase("Referer") && extractReferer.isNotEmpty()) {
                headers["Referer"] = extractReferer
            }

            // OkHttp's Map.toHeaders rejects names or values with illegal characters by throwing,
            // which the outer catch reports as onFail.
            val requestHeaders = headers.toHeaders()
            val requestBuilder = Request.Builder().headers(requestHeaders)

            var method = options.optString("method")
            val taskId = options.optString("taskId")
            val timeout = options.optLong("timeout")
            val enableChunked = options.optBoolean("enableChunked")
            // Profiling is on unless the caller explicitly passes false; the listener is created
            // only in that case.
            val enableProfile = options.optBoolean("enableProfile", true)
            val profileListener = if (enableProfile) {
                ProfileListener()
            } else {
                null
            }
            // An empty method becomes "GET". The GET test below is case-sensitive, while the HEAD
            // test is not.
            if (TextUtils.isEmpty(method)) {
                method = "GET"
            }

            if (method == "GET") {
                requestBuilder.url(url).get()
            } else {
                // The content type is looked up in the caller header ignoring case, with
                // "application/json" as the default. If the caller sent no header object,
                // contentType is null and the body gets no media type.
                val contentType = headerInfo?.optStringIgnoreCase("content-type", "application/json")
                var mediaType: MediaType? = null
                var charset: Charset? = null
                if (!contentType.isNullOrEmpty()) {
                    mediaType = contentType.toMediaTypeOrNull()
                    charset = mediaType?.charset()
                }
                // String data is encoded with the charset named in the content type, for example
                // GBK for "text/plain; charset=GBK", and with UTF-8 otherwise. Native buffer bytes
                // are sent with no media type on the body, so only a Content-Type taken from the
                // headers describes them.
                val body = if (nativeBuffers == null) {
                    data.toByteArray(charset ?: Charsets.UTF_8).toRequestBody(mediaType)
                } else {
                    nativeBuffers.toRequestBody(null)
                }
                val builder = requestBuilder.url(url)
                // HEAD is matched ignoring case and sent without the body built above; any other
                // method is passed to OkHttp as written, under OkHttp's body rules.
                if (method.equals("head", true)) {
                    builder.head()
                } else {
                    builder.method(method, body)
                }
            }

            val request = requestBuilder.build()

            // clientBuilder stays null until a per-call option needs a changed client. A plain
            // request therefore uses buildClient's result with no extra build.
            var okHttpClient = buildClient(timeout)
            var clientBuilder: OkHttpClient.Builder? = null

            if (socketFactory != null) {
                clientBuilder = okHttpClient.newBuilder()
                clientBuilder.socketFactory(socketFactory)
            }

            // 通过拦截器设置 Cookie 请求头
            val cookie = requestHeaders["Cookie"]
            // The interceptor is appended after the inherited ones, and it sets Cookie with
            // header(), which replaces any Cookie value already on the request when it runs.
            if (!cookie.isNullOrEmpty()) {
                // Reuses the builder from an earlier step, or creates one and stores it in
                // clientBuilder so later steps add to the same builder.
                val builder = clientBuilder ?: okHttpClient.newBuilder().also { clientBuilder = it }
                builder.addInterceptor(Interceptor { chain ->
                    chain.proceed(
                        chain.request().newBuilder()
                            .header("Cookie", requestHeaders["Cookie"]!!)
                            .build()
                    )
                })
            }

            // chunked
            if (enableChunked) {
                // ResponseProgress.attach adds chunk reporting to this client; each chunk goes to
                // sendChunk, and sendResponse later returns empty data for chunked requests.
                val builder = clientBuilder ?: okHttpClient.newBuilder().also { clientBuilder = it }
                // The anonymous listener only forwards; chunkCount is not used, and the bridge
                // event carries taskId, data and the last-chunk flag.
                ResponseProgress.attach(builder, listener = object : ChunkListener {
                    override fun onChunk(chunk: ByteArray?, chunkCount: Long, isLastChunk: Boolean) {
                        sendChunk(taskId, chunk, isLastChunk)
                    }
                })
            }

            if (enableProfile) {
                // Setting eventListener replaces the listener factory inherited from the shared
                // client, and the new one-connection pool means this call cannot reuse any
                // connection the shared client has pooled. profileListener is non-null here
                // because it is created whenever enableProfile is true.
                clientBuilder = (clientBuilder ?: okHttpClient.newBuilder()).eventListener(profileListener!!)
                    .connectionPool(ConnectionPool(1, 5L, TimeUnit.MINUTES))
            }

            if (clientBuilder != null) {
                // The !! is needed because clientBuilder is a var captured by the also-lambdas
                // above, so Kotlin cannot smart-cast it.
                okHttpClient = clientBuilder!!.build()
            }

            val call = okHttpClient.newCall(request)
            // Without a taskId the id is the current time in milliseconds. Two such requests in
            // the same millisecond share an id, and the second replaces the first in pendingCalls.
            val remoteTaskId = if (taskId.isNotEmpty()) taskId else System.currentTimeMillis().toString()
            pendingCalls[remoteTaskId] = call
            // 请求回调处理
            val requestCallback = RequestTaskCallback(this, callback, apiName, remoteTaskId, enableProfile, profileListener, responseType, taskId, enableChunked)
            // With a socketFactory, execute blocks the calling thread, and the callback's methods
            // are called directly on it; only IOException is routed to onFailure, and other
            // exceptions reach the outer catch.
            if (socketFactory != null) {
                try {
                    val response = call.execute()
                    requestCallback.onResponse(call, response)
                } catch (exception: IOException) {
                    requestCallback.onFailure(call, exception)
                }
            } else {
                // Without a socketFactory, OkHttp's dispatcher runs the call and invokes the
                // callback on a worker thread.
                call.enqueue(requestCallback)
            }

        } catch (e: Exception) {
            // This catch covers only errors raised while preparing or synchronously executing the
            // call; failures of an enqueued call arrive through its callback.
            e.printStackTrace()
            callback.onFail()
        }
    }

    /**
     * Renders a finished response for JS. Bodies over 6 MiB are refused unless chunking is on. The
     * headers event and the success callback are posted in that order to the same main-thread
     * handler, so onTaskHeadersReceived always reaches JS before the result.
     */
    internal fun sendResponse(
        statusCode: Int,
        originResultBytes: ByteArray?,
        headers: Map<String, List<String>>?,
        responseType: String?,
        profile: Map<String, Any>?,
        taskId: String,
        enableChunked: Boolean,
        callback: ICallback
    ) {
        try {
            val response = JSONObject()
            response.put("statusCode", statusCode)

            // 非分片模式， 数据超过6m时提示开发者使用enableChunked参数
            if (originResultBytes != null) {
                // The size is in MiB. For example, 7 340 032 bytes is 7.0, which fails without
                // enableChunked. Exactly 6 291 456 bytes is 6.0 and passes, because the test is
                // strictly greater than 6.
                val length = originResultBytes.size.toDouble() / 1024.0 / 1024.0
                if (length > 6 && !enableChunked) {
                    FLog.d("RequestModuleHandler", "request data size : $length mb")
                    fail(callback, "The data is too large, please enable chunked download. set enableChunked = true and receive data on 'onChunkReceived' callback")
                    return
                }
            }

            // Data is empty in chunked mode because the bytes already went out as chunks.
            // "arraybuffer" gives byte-list text such as "[72, 105]". Anything else decodes the
            // bytes with the platform default charset, which is UTF-8 on Android.
            val resultString = when {
                originResultBytes == null || enableChunked -> ""
                responseType == "arraybuffer" -> originResultBytes.contentToString()
                else -> String(originResultBytes)
            }
            FLog.d("RequestModuleHandler", "request data length : ${resultString.length}")
            response.put("data", resultString)

            if (profile != null) {
                response.put("profile", JSONObject(profile))
            }

            // The header and cookies it produces are reused in both the bridge event and the
            // callback result.
            val headerResult = HeaderConverter.buildHeaders(headers ?: emptyMap())
            val headerJson = headerResult.header
            val cookiesArr = headerResult.cookies

            handler.post {
                val headersReceivedRes = JSONObject()
                    .put("statusCode", statusCode)
                    .put("taskId", taskId)
                    .put("header", headerJson)
                    .put("cookies", cookiesArr)
                    .toString()
                host.sendToServiceJSBridge("onTaskHeadersReceived", headersReceivedRes, 0, null)
            }

            response.put("cookies", cookiesArr)
            response.put("header", headerJson)

            handler.post {
                callback.onSuccess(response)
                FLog.d("RequestModuleHandler", "request onResponse : $response")
            }
        } catch (e: JSONException) {
            handler.post {
                FLog.e("RequestModuleHandler", "request onResponse : $e")
                callback.onFail()
            }
        }
    }

    /**
     * Loads the handler class named in the app config on every call. The handler is returned only
     * for apiName "request" and only when it claims the Request API; otherwise null sends the
     * caller down the SDK path.
     */
    fun findDelegatedHandler(apiName: String, finAppConfig: FinAppConfig): IAppletNetWorkRequestHandler? {
        val apiDelegate = NetWorkRequestHandlerLoader
            .loadHandler(finAppConfig.netWorkRequestHandlerClass)
        return if (apiName == "request" && apiDelegate?.isAPIDelegated(IAppletNetWorkRequestHandler.DelegateNetWorkAPI.Request) == true) {
            apiDelegate
        } else {
            null
        }
    }

    /**
     * Cancels and forgets one task; an unknown id does nothing. For calls using RequestCallback,
     * the cancel then surfaces as an "abort" failure through the isCanceled check.
     */
    fun abort(taskId: String) {
        val call = pendingCalls[taskId]
        call?.cancel()
        pendingCalls.remove(taskId)
    }

    /**
     * Cancels every tracked call and empties the map, the same as onDestroy.
     */
    fun abortAll() {
        for (call in pendingCalls.values) {
            call.cancel()
        }
        pendingCalls.clear()
    }


    override fun apis(): Array<String> {
        return arrayOf("request", "cancelRequestTask")
    }

    private fun sendResponseFrom(
        statusCode: Int,
        body: ByteArray?,
        headers: Map<String, List<String?>>,
        responseType: String,
        traceMetrics: Map<String, Any>?,
        encoding: String,
        isBinary: Boolean,
        callback: ICallback
    ) {
        FLog.d(TAG, "sendResponseFrom $statusCode $responseType")
        val jsonResult = JsonArray()
        // The cast only changes the static type; the list elements are not checked.
        val headersBuilder = HeaderConverter.buildHeaders(headers as Map<String, List<String>>)
        // A missing body is treated as zero bytes, which renders as an empty string in every
        // branch.
        val bodyBytes = body ?: ByteArray(0)
        val dataResultString = if (responseType == "arraybuffer") {
            if (isBinary) {
                "base64://${Base64.encodeToString(bodyBytes, Base64.DEFAULT)}"
            } else {
                if (encoding == "base64") Base64.encodeToString(
                    bodyBytes,
                    Base64.DEFAULT
                ) else String(bodyBytes)
            }
        } else {
            if (encoding == "base64") Base64.encodeToString(
                bodyBytes,
                Base64.DEFAULT
            ) else String(bodyBytes)
        }
        // The text is stored as the only element of a Gson JsonArray under "data".
        jsonResult.add(dataResultString)
        // The timing fields are read from the metrics map by ProfileListener.Keys. org.json's put
        // drops a key whose value is null, so a missing metric simply leaves that field out of
        // "performance".
        val resultString = if (traceMetrics != null) {
            JSONObject()
                .put("statusCode", statusCode)
                .put("data", jsonResult)
                .put("cookies", headersBuilder.cookies)
                .put("header", headersBuilder.header)
                .put(
                    "performance",
                    JSONObject()
                        .put(
                            "fetchStart",
                            traceMetrics[ProfileListener.Keys.START_TIME]
                        )
                        .put("responseStart", traceMetrics[ProfileListener.Keys.START_RESPONSE_HEADERS])
                        .put(
                            "responseEnd",
                            traceMetrics[ProfileListener.Keys.FINISH_RESPONSE_BODY]
                        )
                )
        } else {
            JSONObject()
                .put("statusCode", statusCode)
                .put("data", jsonResult)
                .put("cookies", headersBuilder.cookies)
                .put("header", headersBuilder.header)
        }
        // onSuccess gets the JSON result plus a fixed second string, on the main thread.
        handler.post {
            val dataString = "#%@#"
            callback.onSuccess(resultString, dataString)
        }
    }

    /**
     * "request" goes to the delegate when one claims the Request API, with results marshalled by
     * sendResponseByDelegate and chunks sent under param's taskId; otherwise it goes to
     * handleRequestEvent. "cancelRequestTask" fails only on an empty taskId, and it reports
     * success even when no call is registered under that id.
     */
    @SuppressLint("CheckResult")
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke $param")
        when (event) {
            "request" -> {
                // 获取delegate handler,无delegate走SDK实现
                val delegatedHandler = findDelegatedHandler(event, host.finAppConfig)
                if (delegatedHandler != null) {
                    delegatedHandler.getRequestResult(
                        host.finAppInfo,
                        param,
                        object :
                            IAppletNetWorkRequestHandler.ResultDispatchCallback {
                            override fun dispatchResult(
                                result: DelegateResult,
                                statusCode: Int,
                                response: String?,
                                headers: Map<String, List<String>>?,
                                errMsg: String?
                            ) {
                                sendResponseByDelegate(result, statusCode, response, headers, errMsg, callback)
                            }
                        }, object : IAppletNetWorkRequestHandler.ChunkedDispatchCallback {
                            override fun dispatchChunked(data: ByteArray?, isLastChunk: Boolean) {
                                sendChunk(param.optString("taskId"), data, isLastChunk)
                            }
                        })
                    return
                }
                handleRequestEvent(event, callback, param)
            }
            "cancelRequestTask" -> {
                val taskId = param.optString("taskId")
                if (TextUtils.isEmpty(taskId)) {
                    callback.onFail()
                } else {
                    val call = pendingCalls.get(taskId)
                    if (call != null) {
                        call.cancel()
                    }
                    pendingCalls.remove(taskId)
                    callback.onSuccess(null)
                }
            }
        }
    }

    /**
     * 处理请求api
     */
    private fun handleRequestEvent(event: String, callback: ICallback, param: JSONObject) {
        // Without a domain checker the request fails at once with a bare onFail and a warning log.
        val domainChecker = host.getRuntime().domainChecker
        if (domainChecker == null) {
            callback.onFail()
            FLog.w(TAG, "requesting failed with request.domainChecker is null.")
            return
        }

        // optString returns "" for a missing key, so the empty check below is what catches a
        // missing url.
        val rawUrl = param.optString("url")
        FLog.d(TAG, "$event: $rawUrl")
        if (rawUrl.isNullOrEmpty()) {
            fail(callback, "url is null or nil")
            return
        }

        // 拦截url
        val mappingUrl = NetworkMappingHelper.mapUrl(mappingUrlVisitor, rawUrl);
        if (mappingUrl != null && !TextUtils.equals(rawUrl, mappingUrl)) {
            if (!mappingUrl.startsWith("http://") && !mappingUrl.startsWith("https://")) {
                val apiMapping = NetWorkRequestMapping.parse(mappingUrl)
                mapUrlApiFail(event, callback, apiMapping)
                return
            }
            // The mapped URL is requested directly, without the domain check that follows for
            // unmapped URLs; the method defaults to GET.
            FLog.d(TAG, "mappingUrl=$mappingUrl")
            // 替换为mapping的url后发起请求
            request(event, callback, mappingUrl, param.optString("method", "GET"), param)
            return
        }

        val rawVerifyDomainResult = domainChecker.checkRequestDomain(rawUrl)
        if (!rawVerifyDomainResult.isLegal) {
            illegalDomain(
                callback,
                event,
                rawVerifyDomainResult
            )
            return
        }

        // The raw URL has already passed the check. It is wrapped with bypass false and that
        // result, so valueCallback goes on to call request with rawUrl.
        valueCallback(DomainVerifyResult(rawUrl, false, rawVerifyDomainResult), param, callback)
    }

    /**
     * 处理请求返回值
     */
    private fun handleResposeResult(
        result: DelegateResult,
        statusCode: Int,
        data: String?,
        headers: Map<String, List<String>>?,
        errMsg: String?,
        callback: ICallback
    ) {
        // Runs on the main thread through sendResponseByDelegate. On success it renders the
        // delegate's string as text with no metrics: the string becomes UTF-8 bytes and is decoded
        // back with the default charset.
        if (result != DelegateResult.SUCCESS) {
            fail(callback, errMsg ?: "")
            return
        }
        sendResponseFrom(
            statusCode, data?.toByteArray(), headers.orEmpty(),
            "text", null, "utf8", false, callback
        )
    }

    /**
     * 检查域名
     */
    private fun valueCallback(
        valueCallback: ValueCallback<DomainVerifyResult>,
        param: JSONObject,
        callback: ICallback
    ) {
        // Reads the verify result. With bypass set, the request goes out with no further check.
        // Otherwise an illegal domainResult is reported, and a null or legal one proceeds. The
        // event name is always "request", and the method defaults to GET. Any exception is logged
        // and becomes a bare onFail.
        try {
            val domainVerifyResult = valueCallback.getValue()
            if (domainVerifyResult.isBypass) {
                request(
                    "request",
                    callback,
                    domainVerifyResult.url,
                    param.optString("method", "GET"),
                    param
                )
                return
            }

            val result = domainVerifyResult.domainResult
            if (result != null) {
                if (!result.isLegal) {
                    illegalDomain(
                        callback,
                        "request",
                        result
                    )
                    return
                }
            }

            request("request", callback, domainVerifyResult.url, param.optString("method", "GET"), param)
        } catch (e: Exception) {
            FLog.e(TAG, "Unexpected result of domainVerifyResult.")
            callback.onFail()
        }
    }

    /**
     * 请求
     */
    private fun request(event: String, callback: ICallback, url: String, method: String, param: JSONObject) {
        // Invoke-path sender. It derives a client for the timeout, merges headers with the same
        // precedence as the public path, builds the request, starts tracing, may wrap the call for
        // gzip progress, attaches profiling, registers the call, and enqueues a RequestCallback.
        // Examples: a timeout of 0 or a negative value becomes 60 000 ms.
        val finAppConfig = host.finAppConfig
        var timeout = param.optLong("timeout")
        if (timeout <= 0) {
            timeout = DEFAULT_TIMEOUT_MS
        }
        // Unlike buildClient, this always builds a derived client, even for the default timeout.
        val client = okHttpClient.newBuilder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .build()
        val dataType = param.optString("dataType")
        val header = param.optJSONObject("header")
        val responseType = param.optString("responseType")
        // Encoding defaults to "utf8"; only "base64" changes how sendResponseFrom renders the
        // body.
        val encoding = param.optString("encoding", "utf8")

        //compose headers
        //1. add OS/CLIENT header
        val headersMap: MutableMap<String, Any?> = mutableMapOf(
            "User-Agent" to getUserAgent()
        )
        val apiRequestHeaders = finAppConfig.header
        if (apiRequestHeaders != null) {
            //2. add fin home page header
            headersMap.putAll(apiRequestHeaders)
        }
        //3. add 'header' param in request parameter  即参数中的 header 配置项
        val headers = RequestHeaderUtil.toHeaders(header)
        headersMap.putAll(headers)

        val referer = RefererUtil.getReferer(host.finAppInfo)
        if (!headersMap.containsKeyIgnoreCase("Referer")
            && referer.isNotEmpty()
        ) {
            headersMap["Referer"] = referer
        }

        val callId = param.optString("callId")

        // The cast assumes every merged header value is already a String when toHeaders reads it.
        val requestHeaders = (headersMap as Map<String, String>).toHeaders()
        // 强制下载 并且不需要返回值
        val forceDownloadOnly =
            param.optBoolean("force") && param.optBoolean("forceDownloadOnly")
        // The method is passed as given, so assembleBody's result must fit OkHttp's rules, which
        // reject a body on GET or HEAD and require one on POST, PUT and PATCH.
        val request = Request
            .Builder()
            .headers(requestHeaders)
            .url(url)
            .method(method, RequestModuleHelper.assembleBody(param, dataType))
            .let {
                // 如果是https且加了统一的https支持，则忽略证书校验
                NetworkEnhancePlugin.handleHttpsForRequestBuilder(host, it)
            }.build()
        // Without a callId the id is the current time in milliseconds; the same id keys
        // pendingCalls and is passed to CallBack and RequestCallback.
        val requestId = callId.ifEmpty { System.currentTimeMillis().toString() }

        val netWorkRequestHandler = NetWorkRequestHandlerLoader.loadHandler(
            finAppConfig.netWorkRequestHandlerClass
        )

        //region trace request

        var requestUrl = url
        // The first element of getRequestYqs is always taken from the url as given;
        // trackRequestStart also receives that url.
        val yqsArray = NetRequestHelper.getRequestYqs(requestUrl).first
        if (param.optBoolean("showYQS", false)) {
            requestUrl = NetRequestHelper.parseUrlWithYqs(url)
        }
        val requestType = NetRequestHelper.getRequestCode(method)
        // forceDownloadOnly needs both "force" and "forceDownloadOnly" to be true; it is passed on
        // only as this 1 or 0 flag to tracing and CallBack.
        val isForceDownload = if (forceDownloadOnly) 1 else 0
        InterfaceTraceLoader.loadRequestTrace()
            .trackRequestStart(host, method, url, yqsArray, requestType, isForceDownload)
        //endregion

        var contentEncoding: String? = null
        var useGzip: Boolean? = null
        // Gzip handling is decided here only when no handler is loaded or the handler declines
        // gzip for Request. Content-Encoding is used when its value is in
        // HEADER_CONTENT_ENCODING_VALUES; otherwise Accept-Encoding is used.
        if (netWorkRequestHandler == null ||
            (!netWorkRequestHandler.shouldUseGzip(NetWorkAPI.Request))
        ) {
            //gzip
            val requestContentEncoding = header?.optString("Content-Encoding")
            contentEncoding = if (requestContentEncoding in HEADER_CONTENT_ENCODING_VALUES) {
                requestContentEncoding
            } else {
                header?.optString("Accept-Encoding")
            }
            if (contentEncoding in HEADER_ACCEPT_ENCODING_VALUES) {
                useGzip = true
            }
        }

        if (API_VERSION < 23) {
            EventUtils.setRequestStartTimeFromCpp(event, url, method)
        }
        if (host.isProfileRequestEnable) {
            EventUtils.setRequestTrackingId(event, method, url, requestId)
        }
        // The holder is created empty and filled only after the optional wrap, so CallBack and
        // RequestCallback share a reference and can read the listener once it is set.
        val profileListener: Ref.ObjectRef<ProfileListener?> = Ref.ObjectRef()
        var call: Call = client.newCall(request)
        // When useGzip is still null, the fallback rule is any non-null value other than
        // "identity". Example: a header object without either key gives contentEncoding "" and the
        // call is wrapped, unless "" is in the accept set, which sets useGzip anyway. With no
        // header object, contentEncoding is null and the call is not wrapped.
        if (useGzip ?: (contentEncoding != null && contentEncoding != "identity")) {
            call = ProgressCall2.create2(
                call,
                CallBack(callId, requestId, isForceDownload,profileListener)
            )
        }
        // Profiling is on unless a loaded handler declines it for Request; the same flag tells
        // RequestCallback whether to read metrics.
        val requiresProfileTracking = netWorkRequestHandler == null ||
            (netWorkRequestHandler.shouldProfileRequest(NetWorkAPI.Request))
        if (requiresProfileTracking) {
            profileListener.element = EventUtils.blessCallOfRequest(call, event, host)
        }
        // Registered before enqueue, so cancelRequestTask or abort can reach the call as soon as
        // it starts.
        pendingCalls[requestId] = call
        call.enqueue(
            RequestCallback(callback, event, requestId, requiresProfileTracking, profileListener, responseType, encoding,dataType == "file")
        )
        DebugHelper.get().addEvent(DebugHelper.ConnectionChainModel().name(event))
    }

    /**
     * Delegate results may arrive on any thread; they are posted to the main thread and a null
     * errMsg becomes "".
     */
    private fun sendResponseByDelegate(
        result: DelegateResult,
        statusCode: Int,
        response: String?,
        headers: Map<String, List<String>>?,
        errMsg: String?,
        callback: ICallback
    ) {
        handler.post {
            handleResposeResult(result, statusCode, response, headers, errMsg ?: "", callback)
        }
    }

    /**
     * Cancels every tracked call so no callback reaches JS after destroy through a live call; each
     * cancelled RequestCallback call still posts its "abort" failure.
     */
    override fun onDestroy() {
        for (call in pendingCalls.values) {
            call.cancel()
        }
        pendingCalls.clear()
    }

    /**
     * OkHttp callback for the invoke path. It carries the per-request rendering options and
     * removes requestId from pendingCalls once the outcome has been posted.
     */
    inner class RequestCallback(
        private val callback: ICallback,
        private val event: String,
        private val requestId: String,
        private val requiresProfileTracking: Boolean,
        private val profileListener: Ref.ObjectRef<ProfileListener?>,
        private val responseType:String,
        private val encoding: String,
        private val isBinary:Boolean
    ) : Callback {
        /**
         * The failure is classified on the main thread; the pendingCalls entry is removed right
         * away on the worker thread.
         */
        override fun onFailure(call: Call, e: IOException) {
            handler.post(FailureHandler(this, e, call))
            pendingCalls.remove(requestId)
        }

        private inner class FailureHandler(
            private val responseCallback: RequestCallback,
            private val exception: IOException,
            private val call: Call
        ) : Runnable {
            override fun run() {
                // The branch order matters: an UnknownHostException is reported as unknown host
                // even for a cancelled call, and a cancelled call reports "abort" before timeout
                // or SSL checks apply.
                when {
                    exception is UnknownHostException -> {
                        unknownHost(callback, "requesting failed: ")
                    }
                    call.isCanceled() -> {
                        fail(callback, "abort")
                    }
                    exception is SocketTimeoutException -> {
                        fail(callback, "time out")
                    }
                    exception is SSLPeerUnverifiedException -> {
                        callback.onFail(apiFail(event, exception))
                    }
                    else -> {
                        fail(callback, exception.message ?: "")
                    }
                }
                FLog.e(TAG, "requesting failed: - ${exception.localizedMessage}")
            }
        }

        /**
         * The whole body is read into memory on the OkHttp thread; ResponseBody.bytes closes the
         * body afterwards. Metrics are read after the body. An exception anywhere here, such as an
         * IOException while reading, is posted as a failure instead.
         */
        override fun onResponse(call: Call, response: Response) {
            FLog.d(TAG, "onResponse start")
            try {
                val statusCode = response.code
                val body = response.body
                val bodySource = body?.bytes()
                val headers = response.headers
                // The result of s(headers) is converted into a name-to-values map for
                // sendResponseFrom.
                val headersMap = HeaderConverter.toHeaderMap(s(headers))
                var profileMetrics: Map<String, Any>? = null
                if (requiresProfileTracking) {
                    val metrics = profileListener.element?.getMetrics(host.activity)
                    profileMetrics = metrics
                }
                sendResponseFrom(statusCode,bodySource, headersMap,responseType,profileMetrics,encoding,isBinary,callback)
            } catch (e: Exception) {
                FLog.e(TAG, "onResponse : ${e.localizedMessage}")
                handler.post(ExceptionHandler(this, e))
            }

            pendingCalls.remove(requestId)
        }

        private inner class ExceptionHandler(
            private val responseCallback: RequestCallback,
            private val exception: Exception
        ) : Runnable {
            /**
             * A null localizedMessage is reported as an empty failure message.
             */
            override fun run() {
                fail(callback, exception.localizedMessage ?: "")
            }
        }
    }

}
