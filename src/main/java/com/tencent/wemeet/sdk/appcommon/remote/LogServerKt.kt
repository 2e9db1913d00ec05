/*
 * Gets a LogInterface proxy for a binder that RemoteCommunicateCtrl builds from
 * LogServerBinderFactory, which it is given by class name, and asInterface wraps whatever binder
 * comes back. The binder is logged before wrapping, so a null result shows up in the log.
 */
@file:JvmName("LogServerKt")

package com.tencent.wemeet.sdk.appcommon.remote

import com.tencent.wemeet.ipc.RemoteCommunicateCtrl
import com.tencent.wemeet.ipc.RemoteProcessHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * create log server
 */
internal fun createLogServer(): LogInterface? {
    LoggerHolder.log(6, LogTag.DEFAULT.name, "createLogServer", null, "unknown_file", "unknown_method", 0)
    RemoteProcessHelper.requireRemoteProcess("createLogServer")
    val binder = RemoteCommunicateCtrl.createMainBinderBlock(LogServerBinderFactory::class.java.name, null)
    LoggerHolder.log(6, LogTag.DEFAULT.name, "createLogServer, binder = $binder", null, "unknown_file", "unknown_method", 0)
    return LogInterface.Stub.asInterface(binder)
}
