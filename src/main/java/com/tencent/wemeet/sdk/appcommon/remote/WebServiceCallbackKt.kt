/*
 * From the main process, synchronously asks the process identified by remoteId to build a binder
 * from WebServiceCallbackBinderFactory, then wraps it as a RemoteProcessCallback. The calling
 * thread blocks until the binder arrives, and the call can throw InterruptedException if that wait
 * is interrupted.
 */
@file:JvmName("WebServiceCallbackKt")

package com.tencent.wemeet.sdk.appcommon.remote

import com.tencent.wemeet.ipc.MainCommunicateCtrl
import com.tencent.wemeet.ipc.RemoteProcessHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@Throws(InterruptedException::class)
fun createWebServiceCallback(remoteId: Int): RemoteProcessCallback? {
    LoggerHolder.log(6, LogTag.DEFAULT.name, "createWebServiceCallback", null, "unknown_file", "unknown_method", 0)
    RemoteProcessHelper.requireMainProcess("createWebServiceCallback")
    val callback =
        MainCommunicateCtrl.createRemoteBinderBlock(
            remoteId,
            WebServiceCallbackBinderFactory::class.java.name,
            null
        )
    LoggerHolder.log(6, LogTag.DEFAULT.name, "createWebServiceCallback, binder = $callback", null, "unknown_file", "unknown_method", 0)
    // Stub.asInterface returns null for a null binder, which is why the result type is nullable.
    return RemoteProcessCallback.Stub.asInterface(callback)
}
