/*
 * Suspending request for a binder built by the named factory for remoteId, handed to
 * MainCommunicateCtrl with the final argument false.
 */
package com.tencent.wemeet.ipc

import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal suspend fun createRemoteBinderBlock(remoteId: Int, factoryClassName: String, params: Bundle?): IBinder? {
    // On the main thread, only go on when the remote side is already connected.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        if (!MainCommunicateCtrl.isConnected(remoteId)) {
            LoggerHolder.log(
                1,
                LogTag.DEFAULT.name,
                "createRemoteBinderBlock can't be called at ui thread when disconnected",
                null, "unknown_file", "unknown_method", 0
            )
            // Null is the only sign the main-thread call was refused, so callers must treat null
            // as no binder.
            return null
        }
    }

    // Off the main thread, the connection check is skipped and this runs whether or not the remote
    // is connected.
    return MainCommunicateCtrl.createRemoteBinderInternal(remoteId, factoryClassName, params, false)
}
