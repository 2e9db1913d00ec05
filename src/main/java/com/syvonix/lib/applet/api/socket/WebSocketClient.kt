/*
 * Opens one OkHttp WebSocket per instance and forwards its events to a SocketListener, tagging
 * each event with the socketId. A lazily built base client with 100-second timeouts is copied in
 * connect, where the caller's timeout, ping interval, headers and subprotocols are applied before
 * the socket opens. The socket is kept in a field that close, sendText and sendBytes act on.
 * Failures go through mapError to a code and message, are reported as either an error or a close,
 * and are then followed by onSocketFinished.
 */
package com.syvonix.lib.applet.api.socket

import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.asBuilder
import com.syvonix.lib.applet.modules.ext.trustAllCertificates
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.net2.CertHostnameVerifier
import com.syvonix.lib.applet.utils.JsonUtils
import org.json.JSONException
import org.json.JSONObject
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

/**
 * OkHttp calls the listener methods on its own background thread, not on the thread that called
 * connect.
 */
class WebSocketClient(host: Host, val socketId: String, private val listener: SocketListener) {
    /**
     * Built at most once per instance, on first use in connect; connect works on a copy made with
     * newBuilder, so its overrides do not change this base client.
     */
    private val okHttpClientLazy = lazy {
        OkHttpClient.Builder()
            .writeTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .connectTimeout(100, TimeUnit.SECONDS)
            .asBuilder()
            .hostnameVerifier(CertHostnameVerifier(host))
            .apply {
                // trustAllCertificates is applied to the builder only when the host config sets
                // isIgnoreWebviewCertAuth.
                if (host.finAppConfig.isIgnoreWebviewCertAuth) {
                    trustAllCertificates()
                }
            }.build()
    }

    private val okHttpClient: OkHttpClient by okHttpClientLazy

    /**
     * Null until connect runs; each connect replaces it, so close and send act only on the newest
     * socket.
     */
    private var webSocket: WebSocket? = null

    fun connect(
        url: String,
        header: JSONObject?,
        protocols: List<String>?,
        timeout: Long,
        pingInterval: Long
    ): String? {
        val okHttpClientBuilder = okHttpClient.newBuilder()
        // A positive timeout in milliseconds replaces all three 100-second defaults, while 0 or a
        // negative value keeps them; for example, timeout=5000 gives 5-second connect, read and
        // write timeouts.
        if (timeout > 0) {
            okHttpClientBuilder?.connectTimeout(timeout, TimeUnit.MILLISECONDS)
            okHttpClientBuilder?.readTimeout(timeout, TimeUnit.MILLISECONDS)
            okHttpClientBuilder?.writeTimeout(timeout, TimeUnit.MILLISECONDS)
        }
        // Zero is passed through, which in OkHttp disables pings; a negative value keeps the base
        // client's interval, which the lazy builder does not set.
        if (pingInterval >= 0) {
            okHttpClientBuilder?.pingInterval(pingInterval, TimeUnit.MILLISECONDS)
        }
        val client = okHttpClientBuilder?.build() ?: okHttpClient

        val requestBuilder = Request.Builder().url(url)
        // headers() replaces every header on the builder, so it has to run before the subprotocol
        // header is added or it would wipe that header out.
        header?.let {
            val map = JsonUtils.toMap(it)
            val builder = map.toHeaders()
            requestBuilder.headers(builder)
        }

        // Blank entries are dropped and the rest are joined with comma-space; for example,
        // ["chat", " ", "v2"] becomes "chat, v2". If every entry is blank, no header is set, and
        // header() overrides any Sec-WebSocket-Protocol that came from the JSON headers.
        if (!protocols.isNullOrEmpty()) {
            val list = ArrayList<String>()
            protocols.forEach { protocol ->
                val p = protocol.takeIf {
                    it.isNotBlank()
                }
                if (p != null) {
                    list.add(p)
                }
            }
            if (list.isNotEmpty()) {
                requestBuilder.header("Sec-WebSocket-Protocol", list.joinToString(", "))
            }
        }

        val request = requestBuilder.build()
        // newWebSocket returns at once and connects asynchronously; open, messages, close and
        // failure all arrive through this listener.
        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                FLog.d(TAG, "onOpen response=$response")
                val headers = response.headers
                val retHeader = JSONObject()
                // A header name that repeats keeps only its last value, because put overwrites the
                // earlier one.
                for (i in 0 until headers.size) {
                    retHeader.put(headers.name(i), headers.value(i))
                }
                listener.onSocketOpen(socketId, retHeader)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                FLog.d(TAG, "onClosing code=$code, reason=$reason")
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                FLog.d(TAG, "onClosed code=$code, reason=$reason")
                listener.onSocketClose(socketId, code, reason)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                FLog.d(TAG, "onMessage text=$text")
                listener.onTextMessage(socketId, text)
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                FLog.d(TAG, "onMessage bytes=$bytes")
                listener.onBinaryMessage(socketId, bytes)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                FLog.d(TAG, "onFailure error=$t, response=${response?.toString()}")
                val webSocketErr = mapError(t)
                val code: Int
                val reason: String
                // Failures while opening (1004) are reported as errors, all others as a close
                if (webSocketErr.errCode != 1004) {
                    code = webSocketErr.errCode
                    reason = webSocketErr.errMsg
                    listener.onSocketClose(socketId, code, reason)
                } else {
                    listener.onSocketError(socketId, webSocketErr.errCode, webSocketErr.errMsg)
                }
                // Runs after either branch; onClosed does not call it, so a normally closed socket
                // never gets this notification.
                listener.onSocketFinished(socketId)
                FLog.d(TAG, "onFailure error= $webSocketErr")
            }
        })
        return null
    }

    /**
     * Returns false if connect has not run; otherwise it returns OkHttp's result, which is false
     * when the socket is already closing, closed or failed.
     */
    fun close(code: Int, reason: String?): Boolean {
        return webSocket?.close(code, reason) ?: false
    }

    /**
     * A true result only means the frame was queued; false also covers the case where connect has
     * not run.
     */
    fun sendText(data: String): Boolean {
        return webSocket?.send(data) ?: false
    }

    fun sendBytes(data: ByteString): Boolean {
        return webSocket?.send(data) ?: false
    }

    interface SocketListener {
        @Throws(JSONException::class)
        fun onSocketOpen(socketId: String, header: JSONObject)

        fun onSocketClose(socketId: String, code: Int, reason: String?)

        fun onSocketError(socketId: String, code: Int, msg: String)

        fun onTextMessage(socketId: String, data: String)

        fun onBinaryMessage(socketId: String, data: ByteString)

        fun onSocketFinished(socketId: String)
    }

    companion object {
        private const val TAG = "WebSocketClient"

        /**
         * desc appears only in toString and in equality, and onFailure logs it; the listener
         * receives only errCode and errMsg.
         */
        class WebSocketErr(val errCode: Int, val errMsg: String, private val desc: String) {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is WebSocketErr) return false

                if (errCode != other.errCode) return false
                if (errMsg != other.errMsg) return false
                if (desc != other.desc) return false

                return true
            }

            override fun hashCode(): Int {
                var result = errCode
                result = 31 * result + errMsg.hashCode()
                result = 31 * result + desc.hashCode()
                return result
            }

            override fun toString(): String {
                return "WebSocketErr(errCode=$errCode, errMsg=$errMsg, desc=$desc)"
            }

        }

        /**
         * Maps a connection failure to the error reported to the mini program.
         */
        fun mapError(e: Throwable): WebSocketErr {
            // Order matters, because ConnectException is a subclass of SocketException and must be
            // matched first. A ConnectException whose cause message contains "No route to host"
            // gives noRouteError, and any other gives ipFormatError; anything unmatched becomes
            // abnormalError with code 1006.
            return when (e) {
                is ConnectException -> {
                    if (e.cause?.message?.contains("No route to host") == true) {
                        noRouteError
                    } else {
                        ipFormatError
                    }
                }
                is SocketTimeoutException -> {
                    timeoutError
                }
                is SSLException -> {
                    sslError
                }
                is SocketException -> {
                    if (e.message?.contains("Connection reset") == true) {
                        serverDisconnectError
                    } else {
                        abnormalError
                    }
                }
                else -> {
                    abnormalError
                }
            }
        }

        /**
         * The four 1004 values cover failures to open, which onFailure reports as errors; the two
         * 1006 values are reported as closes.
         */
        private val ipFormatError = WebSocketErr(1004, "open fail:_code:22_msg:Invalid argument", "连接异常-IP格式错误")
        private val noRouteError =
            WebSocketErr(1004, "open fail: _code:113,_msg:No route to host", "连接异常-IP格式正确，但是IP无效")
        private val timeoutError =
            WebSocketErr(1004, "open fail:_code:23,_msg:The total timed out", "连接异常-超时(IP对,端口错)")
        private val sslError = WebSocketErr(1004, "open fail: _code:8,_msg:TLS handshake failed", "连接异常-SSL证书错误，wss格式不支持")
        private val serverDisconnectError = WebSocketErr(1006, "", "连接异常-服务器断连")
        private val abnormalError = WebSocketErr(1006, "abnormal closure", "连接异常")
    }
}
