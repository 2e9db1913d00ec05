/*
 * Creates a main binder by factory class name without auto-binding, but refuses when called on the
 * main thread while disconnected.
 */
package com.tencent.wemeet.ipc

import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal suspend fun runMainBinderBlock(factoryClassName: String, params: Bundle?): IBinder? {
    // A main-thread call while disconnected logs at level 1 and returns null.
    if (Looper.myLooper() == Looper.getMainLooper() && !RemoteCommunicateCtrl.isConnected()) {
        LoggerHolder.log(1, LogTag.DEFAULT.name,
            "RemoteCommunicateCtrl::createMainBinderBlock, can't be called at ui thread when disconnected",
            null, "unknown_file", "unknown_method", 0)
        return null
    }
    // autoBind is always false here, unlike the async path, which passes on the caller's choice.
    return RemoteCommunicateCtrl.createMainBinderInternal(factoryClassName, params, false)
}
