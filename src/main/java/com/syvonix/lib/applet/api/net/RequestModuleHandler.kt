package com.syvonix.lib.applet.api.net

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.unknownHost
import com.syvonix.lib.applet.externallib.okhttp3.Call
import com.syvonix.lib.applet.externallib.okhttp3.Callback
import com.syvonix.lib.applet.externallib.okhttp3.Headers
import com.syvonix.lib.applet.externallib.okhttp3.OkHttpClient
import com.syvonix.lib.applet.externallib.okhttp3.Request
import com.syvonix.lib.applet.externallib.okhttp3.Response
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.api.DelegateResult
import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler
import com.syvonix.lib.applet.sdk.api.NetWorkAPI
import com.syvonix.lib.applet.utils.MapUtil
import com.syvonix.lib.applet.utils.RefererUtil
import com.syvonix.lib.applet.utils.RequestHeaderUtil
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLPeerUnverifiedException

internal class RequestModuleHandler(
    context: Context,
    private val host: Host,
    private val mappingUrlVisitor: MappingUrlVisitor,
) : BaseApi(context) {

    override fun apis(): Array<String> {
        return arrayOf("request", "cancelRequestTask")
    }

    private val pendingCalls = ConcurrentHashMap<String, Call>()

    private val okHttpClient: OkHttpClient by lazy {
        val finAppConfig = host.finAppConfig
        NetworkEnhancePlugin.handleCertificates(
            host.getAppServices().okHttpUtil.getClient()
                .t()
                .a(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .c(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .d(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .requestDns(NetWorkAPI.Request),
            finAppConfig.isIgnoreWebviewCertAuth
        ).a()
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
        val headersBuilder = HeaderConverter.instance.buildHeaders(headers)
        val dataResultString = if (responseType == "arraybuffer") {
            if (isBinary) {
                "base64://${Base64.encodeToString(body ?: return, Base64.DEFAULT)}"
            } else {
                if (encoding == "base64") Base64.encodeToString(
                    body ?: return,
                    Base64.DEFAULT
                ) else String(body ?: return)
            }
        } else {
            if (encoding == "base64") Base64.encodeToString(
                body ?: return,
                Base64.DEFAULT
            ) else String(body ?: return)
        }
        jsonResult.add(dataResultString)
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
                            traceMetrics[RemoteProfileListener.Keys.START_RESPONSE_HEADERS]
                        )
                        .put("responseStart", traceMetrics[RemoteProfileListener.Keys.START_TIME])
                        .put(
                            "responseEnd",
                            traceMetrics[RemoteProfileListener.Keys.FINISH_RESPONSE_BODY]
                        )
                )
        } else {
            JSONObject()
                .put("statusCode", statusCode)
                .put("data", jsonResult)
                .put("cookies", headersBuilder.cookies)
                .put("header", headersBuilder.header)
        }
        handler.post {
            val dataString = "#%@#"
            callback.onSuccess(resultString, dataString)
        }
    }

    @SuppressLint("CheckResult")
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke $param")
        when (event) {
            "request" -> {
                // 获取delegate handler,无delegate走SDK实现
                val delegatedHandler = getDelegatedHandler(event, host.finAppConfig)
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
                    callback.onSuccess()
                }
            }
        }
    }

    /**
     * 处理请求api
     */
    private fun handleRequestEvent(event: String, callback: ICallback, param: JSONObject) {
        val domainChecker = host.getAppServices().domainChecker
        if (domainChecker == null) {
            callback.onFail()
            FLog.w(TAG, "requesting failed with request.domainChecker is null.")
            return
        }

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
            FLog.d(TAG, "mappingUrl=$mappingUrl")
            // 替换为mapping的url后发起请求
            request(event, callback, mappingUrl, param.optString("method", "GET"), param)
            return
        }

        val rawVerifyDomainResult = domainChecker.checkDomain(rawUrl)
        if (!rawVerifyDomainResult.isLegal()) {
            NetworkEnhancePlugin.illegalDomain(
                callback,
                event,
                rawVerifyDomainResult
            )
            return
        }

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
                if (!result.isLegal()) {
                    NetworkEnhancePlugin.illegalDomain(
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
        val finAppConfig = host.finAppConfig
        var timeout = param.optLong("timeout")
        if (timeout <= 0) {
            timeout = DEFAULT_TIMEOUT_MS
        }
        val client = okHttpClient.t()
            .a(timeout, TimeUnit.MILLISECONDS)
            .c(timeout, TimeUnit.MILLISECONDS)
            .d(timeout, TimeUnit.MILLISECONDS)
            .a()
        val dataType = param.optString("dataType")
        val header = param.optJSONObject("header")
        val responseType = param.optString("responseType")
        val encoding = param.optString("encoding", "utf8")
        val parser = (if (dataType == "form") RequestHeaderUtil.instance else RequestHeaderUtil.jsonInstance)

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
        val headers = parser.toMap(header)
        headersMap.putAll(headers)

        val referer = RefererUtil.getReferer(host.finAppInfo)
        if (!MapUtil.hasKey(headersMap, "Referer")
            && referer.isNotEmpty()
        ) {
            headersMap["Referer"] = referer
        }

        val callId = param.optString("callId")

        val requestHeaders = Headers.of(headersMap as Map<String, String>)
        // 强制下载 并且不需要返回值
        val forceDownloadOnly =
            param.optBoolean("force") && param.optBoolean("forceDownloadOnly")
        val request = Request
            .Builder()
            .headers(requestHeaders)
            .b(url)
            .method(method, RequestModuleHelper.assembleBody(param, dataType))
            .let {
                // 如果是https且加了统一的https支持，则忽略证书校验
                NetworkEnhancePlugin.handleHttpsForRequestBuilder(host, it)
            }.a()
        val requestId = callId ?: System.currentTimeMillis().toString()

        val netWorkRequestHandler = NetWorkRequestHandlerLoader.loadHandler(
            finAppConfig.netWorkRequestHandlerClass
        )

        //region trace request

        var requestUrl = url
        val yqsArray = NetRequestHelper.getRequestYqs(requestUrl).first
        if (param.optBoolean("showYQS", false)) {
            requestUrl = NetRequestHelper.parseUrlWithYqs(url)
        }
        val requestType = NetRequestHelper.getRequestCode(method)
        val isForceDownload = if (forceDownloadOnly) 1 else 0
        InterfaceTraceLoader.loadRequestTrace()
            .trackRequestStart(host, method, url, yqsArray, requestType, isForceDownload)
        //endregion

        var contentEncoding: String? = null
        var useGzip: Boolean? = null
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
        val profileListener: Ref.ObjectRef<ProfileListener?> = Ref.ObjectRef()
        var call: Call = client.newCall(request)
        if (useGzip ?: (contentEncoding != null && contentEncoding != "identity")) {
            call = ProgressCall2.create2(
                call,
                CallBack(callId, requestId, isForceDownload,profileListener)
            )
        }
        val requiresProfileTracking = netWorkRequestHandler == null ||
            (netWorkRequestHandler.shouldProfileRequest(NetWorkAPI.Request))
        if (requiresProfileTracking) {
            profileListener.element = EventUtils.blessCallOfRequest(call, event, host)
        }
        pendingCalls[requestId] = call
        call.enqueue(
            RequestCallback(callback, event, requestId, requiresProfileTracking, profileListener, responseType, encoding,dataType == "file")
        )
        DebugHelper.get().addEvent(DebugHelper.ConnectionChainModel().name(event))
    }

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

    override fun onDestroy() {
        for (call in pendingCalls.values) {
            call.cancel()
        }
        pendingCalls.clear()
    }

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
                when {
                    exception is UnknownHostException -> {
                        unknownHost(callback, "requesting failed: ")
                    }
                    call.b() -> {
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

        override fun onResponse(call: Call, response: Response) {
            FLog.d(TAG, "onResponse start")
            try {
                val statusCode = response.d()
                val body = response.a()
                val bodySource = body?.b()
                val headers = response.q()
                val headersMap = HeaderConverter.instance.toHeaderMap(headers)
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
            override fun run() {
                fail(callback, exception.localizedMessage ?: "")
            }
        }
    }

    companion object {
        private const val TAG = "RequestModuleHandler"
    }

}
