/*
 * Asks the remote service client for a boolean flag, falling back to false when no client exists.
 */
package com.tencent.wemeet.components.webview

import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import com.tencent.wemeet.sdk.util.RemoteServiceMonitor
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

suspend fun queryClearCookieFlag(): Boolean {
    val client = WebClient.getServiceClient(10)
    client?.let {
        val response = it.callSync(11, null)
        // Any reply that is not a Boolean, null included, counts as false.
        return response as? Boolean ?: false
    }

    LoggerHolder.log(3, LogTag.DEFAULT.name, "remote broken, no cookie", null, "unknown_file", "unknown_method", 0)
    RemoteServiceMonitor.onRemoteBroken()
    return false
}
