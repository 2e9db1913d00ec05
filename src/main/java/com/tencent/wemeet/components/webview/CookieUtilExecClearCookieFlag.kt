/*
 * Sends a call with no arguments to the remote service client and returns whatever that client
 * replies.
 */
package com.tencent.wemeet.components.webview

import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import com.tencent.wemeet.sdk.util.RemoteServiceMonitor
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

suspend fun execClearCookieFlag(): Any? {
    val client = WebClient.getServiceClient(10)
    client?.let { return it.callSync(12, null) }

    LoggerHolder.log(3, LogTag.DEFAULT.name, "remote broken, no cookie", null, "unknown_file", "unknown_method", 0)
    RemoteServiceMonitor.onRemoteBroken()
    // Without a client the result is Unit rather than null, after the failure is logged and
    // reported.
    return Unit
}
