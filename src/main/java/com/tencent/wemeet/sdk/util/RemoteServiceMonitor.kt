package com.tencent.wemeet.sdk.util

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * Where a web-process call finds no service client for the main process: the connection is
 * recorded as broken in the process's state (ProcessInfoProvider).
 */
object RemoteServiceMonitor {
    fun onRemoteBroken() {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "remote service broken", null, "unknown_file", "unknown_method", 0)
        ProcessInfoProvider.updateConnectionState(true)
    }
}
