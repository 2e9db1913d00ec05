/*
 * Forwards a URL to the remote service client and hands back its reply as a map, or null when no
 * client exists.
 */
package com.tencent.wemeet.components.webview

import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import com.tencent.wemeet.sdk.util.RemoteServiceMonitor
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

suspend fun decodeUrlParams(url: String): Map<*, *>? {
    val client = WebClient.getServiceClient(10)
    client?.let {
        // A reply that is not a map also yields null.
        return it.callSync(15, url) as? Map<*, *>
    }

    LoggerHolder.log(3, LogTag.DEFAULT.name, "remote broken, no cookie", null, "unknown_file", "unknown_method", 0)
    RemoteServiceMonitor.onRemoteBroken()
    return null
}
