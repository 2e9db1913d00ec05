/*
 * Runnable that turns a request's IOException into a single failure report on the callback,
 * picking the report by exception type and by call.b(), then logs the message.
 */
package com.syvonix.lib.applet.api.net

import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.unknownHost
import com.syvonix.lib.applet.f.c.e
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.log.FLog
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLPeerUnverifiedException

internal class FailureHandler(private val callback: ICallback, private val apiName: String, private val failure: IOException, private val call: e) : Runnable {

    override fun run() {
        val failureInfo: String?
        when (failure) {
            is UnknownHostException -> {
                // This is checked before call.b(), so an unknown host goes through unknownHost
                // even when call.b() returns true.
                unknownHost(callback, "request:fail")
            }
            else -> {
                if (call.b()) {
                    fail(callback, "abort")
                } else {
                    when (failure) {
                        is SocketTimeoutException -> {
                            failureInfo = "time out"
                            fail(callback, failureInfo)
                        }
                        is SSLPeerUnverifiedException -> {
                            // Peer-verification failures go to apiFail with the API name and
                            // exception instead of a plain message string.
                            callback.onFail(apiFail(apiName, failure))
                        }
                        else -> {
                            failureInfo = failure.localizedMessage
                            // A null localized message is passed on as an empty string.
                            fail(callback, failureInfo ?: "")
                        }
                    }
                }
            }
        }
        // Runs after every branch, including abort.
        FLog.e("RequestModuleHandler", "request onFailure : ${failure.localizedMessage}")
    }
}
