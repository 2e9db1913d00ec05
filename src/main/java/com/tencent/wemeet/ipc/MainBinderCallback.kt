/*
 * Turns a cross-process binder callback into a coroutine result: when the other side delivers a
 * binder, possibly null, the stub completes the given deferred and a caller suspended on it
 * resumes.
 */
package com.tencent.wemeet.ipc

import android.os.IBinder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.CompletableDeferred

class MainBinderCallback(
    private val deferred: CompletableDeferred<IBinder?>,
    private val factoryClsName: String
) : BinderCallback.BinderCallbackStub() {

    override fun onBinderReceived(binder: IBinder?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "RemoteCommunicateCtrl::createMainBinderSafely, callback, factoryClsName = $factoryClsName, binder = $binder", null, "unknown_file", "unknown_method", 0)
        // A CompletableDeferred completes once, so a later completion of the same deferred is
        // ignored.
        deferred.complete(binder)
    }
}
