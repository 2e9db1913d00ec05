/*
 * Suspends until MainCommunicateCtrl.AppReady completes, logging before and after so the wait
 * shows in the logs.
 */
package com.tencent.wemeet.ipc

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal suspend fun waitAppReady() {
    LoggerHolder.log(6, LogTag.DEFAULT.name, "loading", null, "unknown_file", "unknown_method", 0)
    MainCommunicateCtrl.AppReady.await()
    LoggerHolder.log(6, LogTag.DEFAULT.name, "loaded", null, "unknown_file", "unknown_method", 0)
}
