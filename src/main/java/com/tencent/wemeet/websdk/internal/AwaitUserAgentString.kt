/*
 * Suspends until the session holds a non-empty user agent, waiting on readyDeferred, which
 * TmWebViewSessionCreateWebView completes after storing the host's value, and returns userAgent as
 * it stands, possibly still empty.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun TmWebViewSession.awaitUserAgentString(): String{

    LoggerHolder.log(6, LogTag.DEFAULT.name, "getUserAgentString, begin, userAgent = $userAgent", null, "unknown_file", "unknown_method", 0)
    // Waits in 2 second steps for the web view creation to provide the user agent
    while (userAgent.isEmpty()) {
        withTimeoutOrNull(2000) {
            readyDeferred.await()
        }
        // isInitialized is true only while host.createWebView runs, so outside creation the loop
        // stops after a single wait.
        if (!isInitialized) {
            break
        }
    }
    LoggerHolder.log(6, LogTag.DEFAULT.name, "getUserAgentString, end, userAgent = $userAgent", null, "unknown_file", "unknown_method", 0)
    return userAgent
}
