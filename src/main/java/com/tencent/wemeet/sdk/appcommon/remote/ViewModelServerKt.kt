/*
 * Lets a process other than the main one obtain a ViewModelInterface asynchronously by asking the
 * IPC layer to build a binder from ViewModelServerBinderFactory, named by its class name. The
 * binder that comes back is wrapped into a proxy and handed to the caller's callback on the UI
 * thread.
 */
@file:JvmName("ViewModelServerKt")

package com.tencent.wemeet.sdk.appcommon.remote

import com.tencent.wemeet.ipc.RemoteCommunicateCtrl
import com.tencent.wemeet.ipc.RemoteProcessHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

fun createVMService(callback: (ViewModelInterface) -> Unit) {
    LoggerHolder.log(6, LogTag.DEFAULT.name, "createVMService", null, "unknown_file", "unknown_method", 0)
    RemoteProcessHelper.requireRemoteProcess("createVMService")
    // The factory is identified by its class name string; its @Keep annotation keeps that name
    // intact under shrinking.
    RemoteCommunicateCtrl.createMainBinderAsync(
        ViewModelServerBinderFactory::class.java.name,
        null,
        createOnUiThread = true
    ) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "createVMService, binder = $it", null, "unknown_file", "unknown_method", 0)
        // Stub.asInterface gives a proxy over the binder, or the local object when the binder
        // lives in this process.
        callback(ViewModelInterface.Stub.asInterface(it))
    }
}
