/*
 * Creates a main binder by factory class name, then posts the result to the callback through
 * AppContextHolder.
 */
package com.tencent.wemeet.ipc

import android.os.Bundle
import android.os.IBinder
import com.tencent.wemeet.sdk.app.AppContextHolder

internal suspend fun runMainBinderAsync(factoryClassName: String, params: Bundle?, autoBind: Boolean, callback: (IBinder?) -> Unit) {
    val remoteBinder = RemoteCommunicateCtrl.createMainBinderInternal(factoryClassName, params, autoBind)
    // Creation finishes before posting, so the callback gets the final binder, which may be null.
    AppContextHolder.post {
        callback(remoteBinder)
    }
}
