/*
 * Gives a remote process a ServiceInterface proxy onto ServiceServer. It first requires the remote
 * process, then blocks until the main process builds the binder through
 * ServiceServerBinderFactory, and finally wraps that binder with asInterface.
 */
@file:JvmName("ServiceServerKt")

package com.tencent.wemeet.sdk.appcommon.remote

import com.tencent.wemeet.ipc.RemoteCommunicateCtrl
import com.tencent.wemeet.ipc.RemoteProcessHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

fun createWMPService(): ServiceInterface? {
    LoggerHolder.log(6, LogTag.DEFAULT.name, "createWMPService", null, "unknown_file", "unknown_method", 0)
    RemoteProcessHelper.requireRemoteProcess("createWMPService")
    val binder = RemoteCommunicateCtrl.createMainBinderBlock(
        ServiceServerBinderFactory::class.java.name,
        null
    )
    LoggerHolder.log(6, LogTag.DEFAULT.name, "createWMPService, binder = $binder", null, "unknown_file", "unknown_method", 0)
    return ServiceInterface.Stub.asInterface(binder)
}
