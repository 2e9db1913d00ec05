/*
 * Receives the connection notices that RemoteCommunicateCtrl sends from a background coroutine;
 * each handler only logs and runs the same two process checks from RemoteProcessHelper.
 */
package com.tencent.wemeet.ipc

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object RemoteRuntime {

    /**
     * Computed once, on first access of the object, by comparing the process type with 1.
     */
    private val enabled: Boolean = RemoteProcessHelper.getProcessType() == 1

    val isEnabled get() = enabled

    fun handleConnected() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "RemoteRuntime::handleConnected, begin", null, "unknown_file", "unknown_method", 0)
        RemoteProcessHelper.requireRemoteProcess("RemoteRuntime")
        RemoteProcessHelper.requireRemoteRuntime("RemoteRuntime")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "RemoteRuntime::handleConnected, end", null, "unknown_file", "unknown_method", 0)
    }

    fun handleDisconnected() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "RemoteRuntime::handleDisconnected", null, "unknown_file", "unknown_method", 0)
        RemoteProcessHelper.requireRemoteProcess("RemoteRuntime")
        RemoteProcessHelper.requireRemoteRuntime("RemoteRuntime")
    }
}
