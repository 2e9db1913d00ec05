/*
 * Bridges three socket events to one WebSocketManager, which is created on the first invoke and
 * destroyed in onDestroy only if it exists. Creating a socket checks the URL format and the socket
 * domain rules, adds a Referer header and connects with adjusted timing values. Closing validates
 * the close code and records close info once the manager reports success. Sending passes text
 * through or Base64-decodes it to bytes. Manager calls return an error string or null, which map
 * to fail or onSuccess(null).
 */
package com.syvonix.lib.applet.api.socket

import com.syvonix.lib.applet.main.host.getRuntime
import android.util.Base64
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.illegalDomain
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isValidUrl
import com.syvonix.lib.applet.modules.ext.toStringList
import com.syvonix.lib.applet.modules.log.FLog
import okio.ByteString.Companion.toByteString
import com.syvonix.lib.applet.utils.RefererUtil
import org.json.JSONObject

class WebSocketApi(private val host: Host) : BaseApi(host.activity) {

    private lateinit var webSocketManager: WebSocketManager

    override fun apis(): Array<String> {
        return arrayOf(API_CREATE_SOCKET_TASK, API_CLOSE_SOCKET, API_SEND_SOCKET_MSG)
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke event:${event}, param:${param}")
        // All three events need the manager, so it is created here before dispatch.
        if (!::webSocketManager.isInitialized) {
            webSocketManager = WebSocketManager(host)
        }
        when (event) {
            API_CREATE_SOCKET_TASK -> createSocketTask(param, callback)
            API_CLOSE_SOCKET -> closeSocket(param, callback)
            API_SEND_SOCKET_MSG -> sendSocketMessage(param, callback)
        }
    }

    private fun createSocketTask(param: JSONObject, callback: ICallback) {
        val domainChecker = host.getRuntime().domainChecker
        // Without a domain checker, creation fails with no message.
        if (domainChecker == null) {
            callback.onFail()
            return
        }

        val url = param.optString("url")
        // A malformed URL is reported with the url itself, while a disallowed domain is reported
        // with the checker's result.
        if (!url.isValidUrl()) {
            illegalDomain(callback, url)
            return
        }
        val result = domainChecker.checkSocketDomain(url)
        if (!result.isLegal) {
            illegalDomain(callback, API_CREATE_SOCKET_TASK, result)
            return
        }

        val socketId = param.optString("socketId")
        val header = param.optJSONObject("header") ?: JSONObject()
        val referer = RefererUtil.getReferer(host.finAppInfo)
        if (referer.isNotEmpty()) {
            // optJSONObject returns the object held inside param, so a supplied header object gets
            // the Referer added in place.
            header.put("Referer", referer)
        }
        val protocols = param.optJSONArray("protocols")
        // 校验解析错误，取默认值
        val pingInterval = param.optLong("pingInterval", 20000).coerceAtLeast(0)
        val timeout = param.optLong("timeout", 60000)

        try {
            val error = webSocketManager.connect(
                socketId, url, header, protocols.toStringList(),
                timeout.takeIf { it > 0 } ?: 60000,
                pingInterval
            )
            if (error == null) {
                callback.onSuccess(null)
            } else {
                callback.fail(error)
            }
        } catch (e: Exception) {
            // An exception thrown while connecting is reported through fail with its message, or
            // with an empty string when it has none.
            callback.fail(e.message ?: "")
        }
    }

    private fun closeSocket(param: JSONObject, callback: ICallback) {
        val socketId = param.optString("socketId")
        val code = param.optInt("code", 1000)
        // Only 1000 or 3000..4999 pass; for example 1001 is rejected, 3000 is accepted, and a
        // missing code defaults to 1000.
        if (code != 1000 && !(3000 <= code && 4999 >= code)) {
            callback.fail("closeSocket:fail wcwss invalid code, the code must be either 1000, or between 3000 and 4999")
            return
        }
        val reason = param.optString("reason")
        val error = webSocketManager.close(socketId, code, reason)
        if (error == null) {
            // Close info is stored only after close returned no error.
            webSocketManager.putCloseInfo(socketId, CloseInfo(code, reason))
            callback.onSuccess(null)
        } else {
            callback.fail(error)
        }
    }

    private fun sendSocketMessage(param: JSONObject, callback: ICallback) {
        val socketId = param.optString("socketId")
        val data = param.optString("data")
        val error = if (param.optBoolean("isBase64")) {
            val dataBytes = try {
                // Invalid Base64 throws IllegalArgumentException, which fails the call and returns
                // before anything is sent.
                Base64.decode(data, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                callback.fail(e.message ?: "")
                return
            }
            // The whole decoded array is wrapped as an okio ByteString.
            webSocketManager.sendBytes(socketId, dataBytes.toByteString(0, dataBytes.size))
        } else {
            webSocketManager.sendText(socketId, data)
        }
        if (error == null) {
            callback.onSuccess(null)
        } else {
            callback.fail(error)
        }
    }

    override fun onDestroy() {
        // The check keeps onDestroy from touching the lateinit field when no event ever arrived.
        if (::webSocketManager.isInitialized) {
            webSocketManager.destroy()
        }
    }

    companion object {
        private const val TAG = "WebSocketModule"
        const val API_CREATE_SOCKET_TASK = "createSocketTask"
        const val API_CLOSE_SOCKET = "closeSocket"
        const val API_SEND_SOCKET_MSG = "sendSocketMessage"
    }
}
