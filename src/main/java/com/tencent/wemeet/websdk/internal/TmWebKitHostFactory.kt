/*
 * Builds the main-process bridge for a remote WebKit session. The session binder goes into a
 * Bundle under "session", the main process is asked to create a binder by factory class name, and
 * the result is wrapped as a TmWebKitBridge.
 */
package com.tencent.wemeet.websdk.internal

import android.os.Bundle
import com.tencent.wemeet.ipc.RemoteCommunicateCtrl
import com.tencent.wemeet.ipc.RemoteProcessHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

fun createTmWebKitHost(webKit: RemoteWebKit): TmWebKitBridge? {
    LoggerHolder.log(6, LogTag.DEFAULT.name, "createTmWebKitHost", null, "unknown_file", "unknown_method", 0)
    // This must run in the remote process; the check is delegated to RemoteProcessHelper.
    RemoteProcessHelper.requireRemoteProcess("createTmWebKitHost")

    val bundle = Bundle().apply {
        putBinder("session", webKit.asBinder())
    }
    // The factory is named by its class name string, so renaming TmWebKitHostBinderFactory changes
    // the lookup key.
    val binder = RemoteCommunicateCtrl.createMainBinderBlock(TmWebKitHostBinderFactory::class.java.name, bundle)
    LoggerHolder.log(6, LogTag.DEFAULT.name, "createTmWebKitHost, binder = $binder", null, "unknown_file", "unknown_method", 0)
    // The value can be null; TmWebKitSessionStub treats null as fatal.
    return TmWebKitBridge.Stub.asInterface(binder)
}
