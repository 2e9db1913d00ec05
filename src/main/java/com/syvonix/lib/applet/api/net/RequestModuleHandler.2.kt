package com.syvonix.lib.applet.api.net

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.illegalDomain
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.f.c.a0
import com.syvonix.lib.applet.f.c.b0
import com.syvonix.lib.applet.f.c.e
import com.syvonix.lib.applet.f.c.j
import com.syvonix.lib.applet.f.c.s
import com.syvonix.lib.applet.f.c.u
import com.syvonix.lib.applet.f.c.v
import com.syvonix.lib.applet.f.c.x
import com.syvonix.lib.applet.http.HttpInterceptor
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.ignoreCertAuth
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.api.DelegateResult
import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler
import com.syvonix.lib.applet.sdk.api.NetWorkAPI
import com.syvonix.lib.applet.utils.ChunkListener
import com.syvonix.lib.applet.utils.HeaderParser
import com.syvonix.lib.applet.utils.AppInfoUtils
import com.syvonix.lib.applet.utils.HttpClientConfigurator
import com.syvonix.lib.applet.utils.ResponseProgress
import com.syvonix.lib.applet.utils.containsKeyIgnoreCase
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory

class RequestModuleHandler(private val host: Host) {

    companion object {
        fun getUserAgent(): String {
            return "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; ${Build.BRAND} " +
                    "${Build.MODEL}) AppleWebKit/537.36 (KHTML, like Gecko) Mobile/15A372 " +
                    "Chrome/67.0.3396.99 Safari/537.36"
        }
    }

    private val okHttpClient: x by lazy {
        val finAppConfig = host.finAppConfig
        var builder = host.sdkContext.okHttpUtil.client()
            .t()
            .a(60 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .c(60 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .d(60 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .b(HttpInterceptor())

        builder = HttpClientConfigurator.apply(builder, finAppConfig, NetWorkAPI.Request)

        if (finAppConfig.isIgnoreWebviewCertAuth) {
            builder.ignoreCertAuth()
        }

        builder.a()
    }

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val pendingCalls = ConcurrentHashMap<String, e>()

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

        return Base64.decode(base64Data, Base64.NO_WRAP)
    }

    private fun dispatchRequest(
        apiDelegate: IAppletNetWorkRequestHandler,
        finAppInfo: FinAppInfo,
        options: JSONObject,
        callback: ICallback
    ) {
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

    private fun buildClient(timeout: Long): x {
        if (timeout <= 0L || timeout == 60 * 1000.toLong()) {
            return okHttpClient
        }
        return okHttpClient.t()
            .a(timeout, TimeUnit.MILLISECONDS)
            .c(timeout, TimeUnit.MILLISECONDS)
            .d(timeout, TimeUnit.MILLISECONDS)
            .a()
    }

    fun request(apiName: String,
                options: JSONObject,
                callback: ICallback,
                socketFactory: SocketFactory? = null) {
        try {
            val finAppConfig = host.finAppConfig
            val finAppInfo = host.finAppInfo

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
            val domainChecker = host.sdkContext.domainChecker
            if (domainChecker == null) {
                callback.onFail()
                return
            }

            val verifyResult = domainChecker.check(url)
            if (!verifyResult.isValid) {
                illegalDomain(callback, apiName, verifyResult)
                return
            }

            val headerInfo = options.optJSONObject("header")
            val data = options.optString("data")
            val responseType = options.optString("responseType")

            val headers = mutableMapOf("User-Agent" to getUserAgent())
            headers.putAll(finAppConfig.header ?: emptyMap())
            headers.putAll(HeaderParser.instance.parse(headerInfo))

            // 仅在请求头未指定 Referer 时使用小程序的 referer
            val extractReferer = AppInfoUtils.getReferer(finAppInfo)
            if (!headers.containsKeyIgnoreCase("Referer") && extractReferer.isNotEmpty()) {
                headers["Referer"] = extractReferer
            }

            val requestHeaders = s.a(headers)
            val requestBuilder = a0.a_2().a(requestHeaders)

            var method = options.optString("method")
            val taskId = options.optString("taskId")
            val timeout = options.optLong("timeout")
            val enableChunked = options.optBoolean("enableChunked")
            val enableProfile = options.optBoolean("enableProfile", true)
            val profileListener = if (enableProfile) {
                ProfileListener()
            } else {
                null
            }
            if (TextUtils.isEmpty(method)) {
                method = "GET"
            }

            if (method == "GET") {
                requestBuilder.b(url).b()
            } else {
                val contentType = headerInfo?.optString("content-type", "application/json")
                var mediaType: v? = null
                var charset: Charset? = null
                if (!contentType.isNullOrEmpty()) {
                    mediaType = v.b(contentType)
                    charset = mediaType?.a()
                }
                val body = if (nativeBuffers == null) {
                    b0.a(mediaType, data.toByteArray(charset ?: Charsets.UTF_8))
                } else {
                    b0.a(null, nativeBuffers)
                }
                val builder = requestBuilder.b(url)
                if (method.equals("head", true)) {
                    builder.c()
                } else {
                    builder.a(method, body)
                }
            }

            val request = requestBuilder.a()

            var okHttpClient = buildClient(timeout)
            var clientBuilder: x.b? = null

            if (socketFactory != null) {
                clientBuilder = okHttpClient.t()
                clientBuilder.a(socketFactory)
            }

            // 通过拦截器设置 Cookie 请求头
            val cookie = requestHeaders.a("Cookie")
            if (!cookie.isNullOrEmpty()) {
                val builder = clientBuilder ?: okHttpClient.t().also { clientBuilder = it }
                builder.b(u { chain ->
                    chain.a(
                        chain.a().f()
                            .b("Cookie", requestHeaders.a("Cookie")!!)
                            .a()
                    )
                })
            }

            // chunked
            if (enableChunked) {
                val builder = clientBuilder ?: okHttpClient.t().also { clientBuilder = it }
                ResponseProgress.attach(builder, listener = object : ChunkListener {
                    override fun onChunk(chunk: ByteArray?, chunkCount: Long, isLastChunk: Boolean) {
                        sendChunk(taskId, chunk, isLastChunk)
                    }
                })
            }

            if (enableProfile) {
                clientBuilder = (clientBuilder ?: okHttpClient.t()).a(profileListener!!)
                    .a(j(1, 5L, TimeUnit.MINUTES))
            }

            if (clientBuilder != null) {
                okHttpClient = clientBuilder!!.a()
            }

            val call = okHttpClient.a(request)
            val remoteTaskId = if (taskId.isNotEmpty()) taskId else System.currentTimeMillis().toString()
            pendingCalls[remoteTaskId] = call
            // 请求回调处理
            val requestCallback = RequestCallback(this, callback, apiName, remoteTaskId, enableProfile, profileListener, responseType, taskId, enableChunked)
            if (socketFactory != null) {
                try {
                    val response = call.c()
                    requestCallback.onResponse(call, response)
                } catch (exception: IOException) {
                    requestCallback.onFailure(call, exception)
                }
            } else {
                call.a(requestCallback)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    private fun sendResponse(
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
                val length = originResultBytes.size.toDouble() / 1024.0 / 1024.0
                if (length > 6 && !enableChunked) {
                    FLog.d("RequestModuleHandler", "request data size : $length mb")
                    fail(callback, "The data is too large, please enable chunked download. set enableChunked = true and receive data on 'onChunkReceived' callback")
                    return
                }
            }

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

            val headerResult = HeaderConverter.instance.buildHeaders(headers)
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

    fun findDelegatedHandler(apiName: String, finAppConfig: FinAppConfig): IAppletNetWorkRequestHandler? {
        val apiDelegate = CustomVideoItem
            .createHandler(finAppConfig.netWorkRequestHandlerClass)
        return if (apiName == "request" && apiDelegate?.isAPIDelegated(IAppletNetWorkRequestHandler.DelegateNetWorkAPI.Request) == true) {
            apiDelegate
        } else {
            null
        }
    }

    fun abort(taskId: String) {
        val call = pendingCalls[taskId]
        call?.cancel()
        pendingCalls.remove(taskId)
    }

    fun abortAll() {
        for (call in pendingCalls.values) {
            call.cancel()
        }
        pendingCalls.clear()
    }

}
